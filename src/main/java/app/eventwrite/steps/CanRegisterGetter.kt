package app.eventwrite.steps

import app.message.form.EventFormFields

/**
 * A stateless object, so one instance serves every caller.
 */
internal object CanRegisterGetter : (EventFormFields) -> Boolean {
    override fun invoke(p1: EventFormFields): Boolean {
        return p1.canRegister
    }
}
