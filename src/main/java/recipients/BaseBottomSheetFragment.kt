/*
 * Builds a bottom sheet from two view bindings: the wrapper's header with its toolbar, and the
 * subclass's content placed in the wrapper's content container. Both bindings live from
 * onCreateView to onDestroyView.
 */
package recipients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixretec.ixretec.databinding.DialogFullScreenWrapperBinding

/**
 * A bottom sheet with a header toolbar (title, optional menu) above the content its subclass
 * inflates.
 */
abstract class BaseBottomSheetFragment<V : ViewBinding> : BottomSheetDialogFragment(),
    Toolbar.OnMenuItemClickListener {

    private var headerBinding: DialogFullScreenWrapperBinding? = null
    private var contentBinding: V? = null

    /**
     * These throw a NullPointerException before onCreateView or after onDestroyView.
     */
    protected val header: DialogFullScreenWrapperBinding get() = headerBinding!!
    protected val binding: V get() = contentBinding!!

    /** The header toolbar's menu. */
    @get:MenuRes
    open val themeRes: Int? = null

    /** The header toolbar's title. */
    @get:StringRes
    abstract val styleRes: Int

    abstract fun createBinding(parent: ViewGroup): V

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        headerBinding = DialogFullScreenWrapperBinding.inflate(inflater, container, false)
        // The header must be inflated first, because its container is the content's parent.
        contentBinding = createBinding(header.fullScreenDialogContent)
        return header.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header.toolbar.setTitle(styleRes)
        // When themeRes is null the toolbar gets no menu.
        themeRes?.let { header.toolbar.inflateMenu(it) }
        // Menu taps go to this fragment's onMenuItemClick, which each subclass supplies.
        header.toolbar.setOnMenuItemClickListener(this)
        header.toolbar.setNavigationOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared once the view is gone, so the fragment keeps no reference to its old
        // views.
        headerBinding = null
        contentBinding = null
    }
}
