package app.message.form

import validation.FieldError
import validation.Validator2

class NonNullValidator<T>(
    private val errorMessage: String
) : Validator2<T> {
    override fun validate(value: T): FieldError =
        when (value) {
            // Only null yields errorMessage; any non-null value, empty or zero included, returns
            // Valid.
            null -> FieldError.Invalid(listOf(errorMessage))
            else -> FieldError.Valid
        }
}
