/*
 * Accepts only a date-time at or after the clock reading taken on each call; null and past values
 * yield Invalid with the given message.
 */
package app.message.form

import validation.FieldError
import validation.FieldValidator
import java.time.LocalDateTime

internal class FutureDateTimeValidator(
    private val errorMessage: String
) : FieldValidator<LocalDateTime?> {
    override fun validate(value: LocalDateTime?) = when {
        value == null || value.isBefore(LocalDateTime.now()) ->
            FieldError.Invalid(listOf(errorMessage))

        else -> FieldError.Valid
    }
}
