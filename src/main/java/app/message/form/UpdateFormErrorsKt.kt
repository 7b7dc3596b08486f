/*
 * Extension functions that each append one validator, built from the given message, to the
 * validators list of a date-time field's scope.
 */
package app.message.form

import validation.FieldValidationScope
import java.time.LocalDateTime

fun FieldValidationScope<*, LocalDateTime>.addDateError(errorMessage: String) {
    this.validators.add(PastDateTimeValidator(errorMessage))
}

fun FieldValidationScope<*, LocalDateTime?>.addScheduleError(errorMessage: String) {
    this.validators.add(FutureDateTimeValidator(errorMessage))
}

/**
 * The generic bound lets this be called on both nullable and non-null LocalDateTime fields.
 */
fun <T : LocalDateTime?> FieldValidationScope<*, T>.addDateTypedError(errorMessage: String) {
    this.validators.add(NonNullValidator(errorMessage))
}
