package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import steps.FormStep

/**
 * A page of a MultiStepFormLayoutV2 drawn from [contentLayoutId], working on the view model that
 * [createViewModel] gives (the booking steps share their parent's). [paddingBottomId] names the
 * page's bottom view.
 */
abstract class ViewModelFragment<VM : ViewModel>(contentLayoutId: Int, protected val paddingBottomId: Int) :
    Fragment(contentLayoutId), FormStep {

    /** Created on first use, once the page is attached to its parent. */
    val viewModel: VM by lazy { createViewModel() }

    protected abstract fun createViewModel(): VM

    open fun clearErrors() {}

    open fun onStepHidden() {}
}
