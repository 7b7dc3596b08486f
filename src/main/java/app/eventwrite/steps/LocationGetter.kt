/*
 * Function object that reads the location string from the event form fields.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields

internal object LocationGetter : (EventFormFields) -> String {
    override fun invoke(fields: EventFormFields): String {
        return fields.location
    }
}
