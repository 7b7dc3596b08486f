package validation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.lang.reflect.Modifier
import kotlin.reflect.KProperty1

/**
 * The values of a form (a data class) and the result of its last validation.
 */
class FormState<T : Any>(initialValue: T) {
    var value: T by mutableStateOf(initialValue)
    var validationResult: ValidationResult by mutableStateOf(ValidationResult.Valid)
    internal var validated = false
}

@Composable
fun <T : Any> rememberFormState(initialValue: T): FormState<T> = remember { FormState(initialValue) }

class FormScope<T : Any>(val state: FormState<T>, private val validator: Validator<T>) {

    val validationResult: ValidationResult get() = state.validationResult

    /**
     * Validates the current values; from then on every change validates again, so errors clear as
     * they are mended.
     */
    fun validate(): Boolean {
        state.validated = true
        state.validationResult = validator.validate(state.value)
        return state.validationResult is ValidationResult.Valid
    }

    fun <V> update(property: KProperty1<T, V>, value: V) {
        state.value = state.value.copyWith(property, value)
        if (state.validated) validate()
    }
}

@Composable
fun <T : Any> Form(state: FormState<T>, validator: Validator<T>, content: @Composable FormScope<T>.() -> Unit) {
    val scope = remember(state, validator) { FormScope(state, validator) }
    scope.content()
}

class FieldScope<T : Any, V>(private val form: FormScope<T>, private val property: KProperty1<T, V>) {

    val value: V get() = property.get(form.state.value)

    val error: FieldError get() = form.validationResult.errorOf(property.name)

    fun onValueChange(value: V) = form.update(property, value)

    @Composable
    fun valueAsState(): State<V> = remember(form, property) { derivedStateOf { property.get(form.state.value) } }
}

@Composable
fun <T : Any, V> FormScope<T>.field(property: KProperty1<T, V>, content: @Composable FieldScope<T, V>.() -> Unit) {
    val scope = remember(this, property) { FieldScope(this, property) }
    scope.content()
}

/** The field of [property], handed to [content] as its argument. */
@Composable
@JvmName("fieldOf")
fun <T : Any, V> field(formScope: FormScope<T>, property: KProperty1<T, V>, content: @Composable (FieldScope<T, V>) -> Unit) =
    formScope.field(property) { content(this) }

/**
 * Shows the field's first error message through content; nothing while the field is valid.
 */
@Composable
fun ErrorText(error: FieldError, content: @Composable (String) -> Unit) {
    error.message()?.let { content(it) }
}

/**
 * A copy of the form's data class with one property changed, built through its constructor, whose
 * parameters follow the declared fields.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any, V> T.copyWith(property: KProperty1<T, V>, value: V): T {
    val fields = javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
    val constructor = javaClass.declaredConstructors.first { it.parameterCount == fields.size }
    val arguments = fields.map { field ->
        if (field.name == property.name) value else field.apply { isAccessible = true }.get(this)
    }
    constructor.isAccessible = true
    return constructor.newInstance(*arguments.toTypedArray()) as T
}
