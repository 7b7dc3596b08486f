/*
 * Bridges MessageWriteFragment's hooks to event-form names. settingsBinding and headerBinding read
 * the abstract bindings, updateMessage runs fillEvent, and validator registration goes to
 * validateForm.
 */
package app.event.form

import androidx.viewbinding.ViewBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.mobsandgeeks.saripaar.Validator

/** The event form's base: fillEvent copies the fields into the draft, validateForm checks them. */
abstract class BaseBindingFragment<V : ViewBinding>(layoutRes: Int) : MessageWriteFragment<V>(layoutRes) {

    abstract val advancedSettings: SettingsFormBinding

    abstract val summaryBinding: SummaryLineBinding

    abstract fun validateForm(listener: Validator.ValidationListener)

    /**
     * By default this runs the superclass updateMessage. Calling updateMessage from an override
     * would loop back here.
     */
    protected open fun fillEvent() = super.updateMessage()

    override val settingsBinding: SettingsFormBinding get() = advancedSettings

    override val headerBinding: SummaryLineBinding get() = summaryBinding

    override fun updateMessage() = fillEvent()

    /**
     * !! throws on a null listener before validateForm runs.
     */
    override fun addValidationListener(listener: Validator.ValidationListener?) = validateForm(listener!!)
}
