/*
 * Maps MessageWriteFragment's settingsBinding, headerBinding, updateMessage and validator hooks
 * onto a step form's advancedSettings, summaryLine, updateFields and validateForm.
 */
package app.event.form

import androidx.viewbinding.ViewBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.mobsandgeeks.saripaar.Validator

/** A message type's form: copies its fields into the draft in updateFields and checks them in validateForm. */
abstract class BaseFormStepFragment<V : ViewBinding>(layoutRes: Int) : MessageWriteFragment<V>(layoutRes) {

    abstract val advancedSettings: SettingsFormBinding

    abstract val summaryLine: SummaryLineBinding

    abstract fun validateForm(listener: Validator.ValidationListener)

    /**
     * By default this runs the superclass updateMessage. Since updateMessage calls this, calling
     * updateMessage from an override would recurse.
     */
    protected open fun updateFields() = super.updateMessage()

    override val settingsBinding: SettingsFormBinding get() = advancedSettings

    override val headerBinding: SummaryLineBinding get() = summaryLine

    override fun updateMessage() = updateFields()

    /**
     * !! throws on a null listener before validateForm runs.
     */
    override fun addValidationListener(listener: Validator.ValidationListener?) = validateForm(listener!!)
}
