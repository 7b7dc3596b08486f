package app.event.form

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.mobsandgeeks.saripaar.Validator
import survey.adapter.FormFragment

/**
 * A step of the message writer's pager: its title is the page's label, its subtitle the label
 * once the step has one, and validation may be handed to a child form.
 */
abstract class BaseMessageStepFragment<VM : ViewModel> : FormFragment<VM>() {

    abstract val titleResId: Int

    abstract val subtitleProvider: (Context) -> CharSequence

    abstract fun clearState()

    override val pageIndex: Int get() = titleResId

    override val errorFormatter: ((Context) -> CharSequence)? get() = subtitleProvider

    override fun clearErrors() = clearState()

    /** By default the step's own rules decide. */
    open fun validateChildren(listener: Validator.ValidationListener) = super.validateWith(listener)

    override fun validateWith(listener: Validator.ValidationListener) = validateChildren(listener)

    /** The step's input changed: the form's label follows it. */
    fun updateValidity() {
        parentFragment?.view?.findViewWithTag<MultiStepFormLayout>("form")?.refreshTitle()
    }
}
