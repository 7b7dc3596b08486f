/*
 * Usable as a () -> Boolean; it returns true only while the form's current validation result is
 * Valid.
 */
package app.eventwrite.steps

import validation.FormScope
import validation.ValidationResult
import validation.FieldError
import app.message.form.EventFormFields

internal class StateMatchCheck(private val formScope: FormScope<EventFormFields>) : Function0<Boolean> {
  override fun invoke() = formScope.validationResult is ValidationResult.Valid

}
