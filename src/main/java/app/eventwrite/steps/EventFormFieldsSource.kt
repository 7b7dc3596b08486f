/*
 * Function object that returns the form state's current fields value each time it is invoked.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import validation.FormState

internal class EventFormFieldsSource(private val formState: FormState<EventFormFields>) :
    () -> EventFormFields {
    override fun invoke(): EventFormFields = formState.value
}
