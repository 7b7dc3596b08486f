package app.message.form

import validation.FieldError
import validation.FieldValidator

class NonNullValidator<T>(
    private val errorMessage: String
) : FieldValidator<T> {
    override fun validate(value: T): FieldError =
        when (value) {
            // Only null yields errorMessage; any non-null value, empty or zero included, returns
            // Valid.
            null -> FieldError.Invalid(listOf(errorMessage))
            else -> FieldError.Valid
        }
}
