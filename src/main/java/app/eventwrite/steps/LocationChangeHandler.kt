/*
 * Text-change callback that passes each new location string unchanged to the form field's
 * onValueChange.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import validation.FieldScope

internal class LocationChangeHandler(private val field: FieldScope<EventFormFields, String>) :
    (String) -> Unit {
    private fun onLocationChanged(location: String) {
        field.onValueChange(location)
    }

    override fun invoke(location: String) {
        onLocationChanged(location)
    }
}
