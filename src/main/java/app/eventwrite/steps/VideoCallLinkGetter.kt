package app.eventwrite.steps

import app.message.form.EventFormFields

internal object VideoCallLinkGetter : (EventFormFields) -> String {
    override fun invoke(p1: EventFormFields): String {
        return p1.videoCallLink
    }
}
