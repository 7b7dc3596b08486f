package app.eventwrite.steps

import app.message.form.EventFormFields

/**
 * A stateless object, so one instance serves every caller.
 */
internal object LocationGetter : (EventFormFields) -> String {
    override fun invoke(p1: EventFormFields): String {
        return p1.location
    }
}
