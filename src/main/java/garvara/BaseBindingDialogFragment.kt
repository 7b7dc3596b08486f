/*
 * Gives full-screen dialogs a shared shell: the wrapper layout supplies a toolbar whose close icon
 * dismisses the dialog and whose menu items go to the subclass, and the subclass inflates its own
 * content into the wrapper's content area through createBinding. The content binding lives from
 * onViewCreated to onDestroyView.
 */
package garvara

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.DialogFullScreenWrapperBinding

/**
 * A dialog with a toolbar (close icon, optional menu) above the content its subclass inflates.
 */
abstract class BaseBindingDialogFragment<V : ViewBinding> : DialogFragment(R.layout.screen_dialog_wrapped),
    Toolbar.OnMenuItemClickListener {

    private var contentBinding: V? = null

    private val dialogBinding: DialogFullScreenWrapperBinding by viewBinding(DialogFullScreenWrapperBinding::bind)

    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView.
     */
    protected val binding: V get() = contentBinding!!

    @MenuRes
    open fun getMenuResId(): Int? = null

    @StyleRes
    open fun getThemeResId(): Int = R.style.AppTheme_FullScreenDialogFragment_Wrapper

    abstract fun createBinding(parent: ViewGroup): V

    /**
     * Subclasses change the theme through getThemeResId.
     */
    override fun getTheme(): Int = getThemeResId()

    fun closeDialog() = dismiss()

    override fun onDestroyView() {
        super.onDestroyView()
        contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBinding.toolbar.setNavigationIcon(R.drawable.ic_close)
        dialogBinding.toolbar.setNavigationOnClickListener { closeDialog() }
        getMenuResId()?.let { dialogBinding.toolbar.inflateMenu(it) }
        dialogBinding.toolbar.setOnMenuItemClickListener(this)
        // Created last, after the toolbar is set up, into the wrapper's content container.
        contentBinding = createBinding(dialogBinding.fullScreenDialogContent)
    }
}
