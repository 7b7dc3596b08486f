/*
 * Base for dialog fragments that fill the screen inside a shared wrapper layout with a toolbar.
 * Subclasses supply the title, an optional menu and createContent, which builds their own binding
 * inside the wrapper's content container. Menu clicks reach the subclass through the
 * OnMenuItemClickListener it must implement. The base tints and wires a close icon that dismisses,
 * stretches the window to match the parent in onStart, and drops the content binding when the view
 * is destroyed.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.DialogFullScreenWrapperBinding
import com.ixretec.ixretec.util.resolveColorAttr

abstract class FullScreenDialogFragment<V : ViewBinding> : DialogFragment(R.layout.screen_dialog_wrapped),
    Toolbar.OnMenuItemClickListener {

    private var binding: V? = null

    protected val dialogBinding: DialogFullScreenWrapperBinding by viewBinding(DialogFullScreenWrapperBinding::bind)
    /**
     * Throws if read before onViewCreated has called createContent, or after onDestroyView has
     * cleared it.
     */
    protected val getBinding: V get() = binding!!

    @get:StringRes
    abstract val titleResId: Int

    @get:MenuRes
    abstract val menuResId: Int?

    abstract fun createContent(parent: ViewGroup): V

    override fun getTheme(): Int = R.style.AppTheme_FullScreenDialogFragment_Wrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment_Wrapper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the content binding so it does not outlive its views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.Animations_AppTheme_FullScreenDialogFragmentWindowAnimation)
        dialog?.window
            ?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationIcon = getDrawable(requireContext(), R.drawable.ic_close)
        // mutate gives this drawable its own state, so the tint does not spill onto other users of
        // ic_close.
        navigationIcon?.mutate()
        DrawableCompat.setTint(
            navigationIcon!!,
            dialogBinding.appBar.context.resolveColorAttr(android.R.attr.colorControlNormal)
        )
        dialogBinding.toolbar.navigationIcon = navigationIcon
        dialogBinding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        dialogBinding.toolbar.setTitle(titleResId)
        menuResId?.let { dialogBinding.toolbar.inflateMenu(it) }
        dialogBinding.toolbar.setOnMenuItemClickListener(this)

        binding = createContent(dialogBinding.fullScreenDialogContent)
    }
}
