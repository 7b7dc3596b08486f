/*
 * Handles the message details step. It copies the title and content inputs into the message and
 * checks them with the title and content rules.
 */
package app.event.form

import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.vvalidator.form
import com.mobsandgeeks.saripaar.Validator
import app.ui.binding.PanelBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding

class MessageDetailsStepFragment : BaseFormStepFragment<PanelBinding>(0) {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PanelBinding {
        return PanelBinding.inflate(inflater, container, false)
    }

    override val advancedSettings: SettingsFormBinding get() = binding.headerItem

    override val summaryLine: SummaryLineBinding get() = binding.footerItem

    override fun updateFields() {
        super.updateFields()
        // The !! assumes each input layout holds an EditText; a layout without one throws here.
        val contentField = binding.listItem.editTextMessagContent.editText!!
        val content = contentField.text.toString()
        message.content = content
        val titleField = binding.listItem.editTextMessagTitle.editText!!
        val title = titleField.text.toString()
        message.title = title
    }

    override fun validateForm(listener: Validator.ValidationListener) {
        val result = form {
            inputLayout(binding.listItem.editTextMessagTitle) {
                TitleFieldConfigurator(this)
            }
            inputLayout(binding.listItem.editTextMessagContent) {
                ContentFieldConfigurator(this)
            }
        }.validate()
        // Only success is reported. If a rule fails, the listener is not called and the step does
        // not advance through it.
        if (result.success()) {
            listener.onValidationSucceeded()
        }
    }
}
