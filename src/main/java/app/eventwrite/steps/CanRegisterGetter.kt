/*
 * Function object that reads the canRegister flag from the event form fields.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields

internal object CanRegisterGetter : (EventFormFields) -> Boolean {
    override fun invoke(fields: EventFormFields): Boolean {
        return fields.canRegister
    }
}
