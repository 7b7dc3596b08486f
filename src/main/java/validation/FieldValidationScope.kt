package validation

import android.util.Patterns
import java.time.LocalDateTime
import kotlin.reflect.KProperty1

/**
 * Collects the rules of one field; the field is valid when every rule passes.
 */
class FieldValidationScope<T, V>(val property: KProperty1<T, V>) {
    val validators = mutableListOf<FieldValidator<V>>()

    fun validate(form: T): FieldError {
        val value = property.get(form)
        val errors = validators.mapNotNull { (it.validate(value) as? FieldError.Invalid)?.errors }.flatten()
        return if (errors.isEmpty()) FieldError.Valid else FieldError.Invalid(errors)
    }
}

fun FieldValidationScope<*, String>.minLength(length: Int, message: String) {
    validators += FieldValidator { value -> FieldError.of(value.length >= length, message) }
}

fun FieldValidationScope<*, String>.maxLength(length: Int, message: String) {
    validators += FieldValidator { value -> FieldError.of(value.length <= length, message) }
}

fun FieldValidationScope<*, String>.validUrl(message: String) {
    validators += FieldValidator { value -> FieldError.of(Patterns.WEB_URL.matcher(value).matches(), message) }
}

/**
 * A date and time before now fails; null passes, so that an unset optional date is no error.
 */
fun <V : LocalDateTime?> FieldValidationScope<*, V>.notInPast(message: String) {
    validators += FieldValidator { value -> FieldError.of(value == null || !value.isBefore(LocalDateTime.now()), message) }
}
