package validation

import kotlin.reflect.KProperty1

/**
 * The outcome of validating a whole form: Valid, or Invalid with the error of each failed field by
 * property name.
 */
sealed class ValidationResult {

    object Valid : ValidationResult()

    data class Invalid(val fieldErrors: Map<String, FieldError.Invalid>) : ValidationResult()

    fun isInvalid(): Boolean = this is Invalid

    fun errorOf(name: String): FieldError = (this as? Invalid)?.fieldErrors?.get(name) ?: FieldError.Valid
}

class Validator<T>(private val fields: List<Pair<FieldValidationScope<T, *>, Boolean>>) {

    /**
     * An optional field skips its rules while its value is null or an empty string.
     */
    fun validate(form: T): ValidationResult {
        val errors = mutableMapOf<String, FieldError.Invalid>()
        for ((field, optional) in fields) {
            val value = field.property.get(form)
            if (optional && (value == null || value == "")) continue
            val error = field.validate(form)
            if (error is FieldError.Invalid) errors[field.property.name] = error
        }
        return if (errors.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(errors)
    }
}

class ValidatorScope<T> {
    internal val fields = mutableListOf<Pair<FieldValidationScope<T, *>, Boolean>>()
}

fun <T> validator(build: ValidatorScope<T>.() -> Unit): Validator<T> =
    Validator(ValidatorScope<T>().apply(build).fields)

fun <T, V> ValidatorScope<T>.field(property: KProperty1<T, V>, rules: FieldValidationScope<T, V>.() -> Unit) {
    fields += FieldValidationScope(property).apply(rules) to false
}

fun <T, V> ValidatorScope<T>.optionalField(property: KProperty1<T, V>, rules: FieldValidationScope<T, V>.() -> Unit) {
    fields += FieldValidationScope(property).apply(rules) to true
}
