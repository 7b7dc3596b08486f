/*
 * Function object that reads the videoCallLink string from the event form fields.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields

internal object VideoCallLinkGetter : (EventFormFields) -> String {
    override fun invoke(fields: EventFormFields): String {
        return fields.videoCallLink
    }
}
