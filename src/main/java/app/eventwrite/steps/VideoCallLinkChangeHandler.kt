/*
 * Text-change callback that passes each edited video-call link unchanged to the form field's
 * onValueChange.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import validation.FieldScope

internal class VideoCallLinkChangeHandler(private val field: FieldScope<EventFormFields, String>) :
    (String) -> Unit {
    private fun onVideoCallLinkChanged(link: String) {
        field.onValueChange(link)
    }

    override fun invoke(link: String) {
        onVideoCallLinkChanged(link)
    }
}
