/*
 * Collects form fields, each configured by a builder lambda with the field as receiver and
 * attached back to this builder. validate then runs every field's validate with the current mode
 * in insertion order. collectResults merges each field's collect output into a fresh
 * ValidationResult, so call validate before collecting. clear drops all fields, and later validate
 * or collect calls see none.
 */
package validation2

import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import formfield.FormField
import chat.filter.SpinnerFilterField
import app.forms.InputLayoutBuilder
import app.forms.TextFieldValidator
import validationcontainer.ValidationContainer
import validationcontainer.context

class FormBuilder(
    validationContainer: ValidationContainer
) {
    private var validationContainer: ValidationContainer? = validationContainer
    private val fields = mutableListOf<FormField<*, *, *>>()
    private var mode: Int = -1
    private var fieldValidity: MutableMap<FormField<*, *, *>, Boolean>? = null
    private var enabled: Boolean = true

    /**
     * The field is attached before it is stored. The same instance is returned so callers can keep
     * a reference to it.
     */
    fun addField(field: FormField<*, *, *>): FormField<*, *, *> {
        field.attachTo(this)
        fields.add(field)
        return field
    }

    fun clear() {
        fields.clear()
        validationContainer = null
    }

    /**
     * When optional is set, build is handed to requireNotEmpty instead of being run directly on
     * the field.
     */
    fun editText(view: EditText, name: String? = null, optional: Boolean = false, build: TextFieldValidator.() -> Unit): FormField<*, *, *> {
        val field = TextFieldValidator(validationContainer.context(), view, name)
        if (optional) {
            field.requireNotEmpty(build)
        } else {
            field.build()
        }
        return addField(field)
    }

    /**
     * Same flow as editText, but for a TextInputLayout through InputLayoutBuilder.
     */
    fun textInputLayout(view: TextInputLayout, name: String? = null, optional: Boolean = false, build: InputLayoutBuilder.() -> Unit): FormField<*, *, *> {
        val field = InputLayoutBuilder(validationContainer.context(), view, name)
        if (optional) {
            field.requireNotEmpty(build)
        } else {
            field.build()
        }
        return addField(field)
    }

    fun setFieldValid(field: FormField<*, *, *>, isValid: Boolean) {
        fieldValidity?.put(field, isValid)
    }

    /**
     * Spinners have no optional flag, so build always runs directly.
     */
    fun spinner(view: Spinner, name: String? = null, build: SpinnerFilterField.() -> Unit): FormField<*, *, *> {
        val field = SpinnerFilterField(validationContainer.context(), view, name)
        field.build()
        return addField(field)
    }

    /**
     * Does nothing while enabled is cleared; it starts set. Returns this so calls can be chained.
     */
    fun validate(): FormBuilder {
        if (enabled) {
            for (field in fields) {
                field.validate(mode)
            }
        }
        return this
    }

    /**
     * silent is passed unchanged to every field's collect. Each call builds a new result, so
     * earlier results are not affected.
     */
    fun collectResults(silent: Boolean = false): ValidationResult {
        val result = ValidationResult()
        for (field in fields) {
            result.addResult(field.collect(silent))
        }
        return result
    }
}
