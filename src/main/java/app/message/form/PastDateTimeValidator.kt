/*
 * Rejects a date-time earlier than the time of the call, like FutureDateTimeValidator but for a
 * non-null value.
 */
package app.message.form

import validation.FieldError
import validation.FieldValidator
import java.time.LocalDateTime

internal class PastDateTimeValidator(
    private val errorMessage: String
) : FieldValidator<LocalDateTime> {
    override fun validate(value: LocalDateTime) = when {
        value.isBefore(LocalDateTime.now()) ->
            FieldError.Invalid(listOf(errorMessage))

        else -> FieldError.Valid
    }
}
