/*
 * Binds an EditText to the form validation framework with CharSequence values. The init block
 * routes errors to ErrorTextBinder, which shows the first error on the field itself. The current
 * text becomes the field input, and the helpers add required, pattern or conditional rules.
 */
package app.forms

import android.widget.EditText
import app.forms.container.FormContainer
import app.forms.core.FieldInput
import app.forms.core.FormField
import app.compose.TextInput
import app.forms.core.ValidationError
import app.ui.ext.watchTextDebounced
import validation.EditTextNotEmptyRule
import validation.PatternRule

open class TextFieldValidator(container: FormContainer<out Any?>, view: EditText, name: String) :
    FormField<TextFieldValidator, EditText, CharSequence>(container, view, name) {

    init {
        // Set in init so every instance shows errors on its EditText.
        errorDisplayStrategy = ErrorTextBinder(view)
    }

    override fun createInput(id: Int, name: String): FieldInput<CharSequence>? =
        view.text?.let { TextInput(id, name, it) }

    override fun setDebounce(debounce: Int) {
        // validate() is the callback, so validation reruns from the text watcher.
        watchTextDebounced(view, debounce) { validate() }
    }

    fun requireNotEmpty(rule: TextFieldValidator.() -> Unit): FormField<TextFieldValidator, EditText, CharSequence> =
        addConditionalRule({ view.text.trim().isNotEmpty() }, rule)

    fun withRequired(): EditTextNotEmptyRule = addRule(EditTextNotEmptyRule())

    fun withPattern(): PatternRule = addRule(PatternRule())

    // Shows the first validation error on the bound text field, or clears it when there is none.
    private class ErrorTextBinder(private val view: EditText) : (EditText, List<ValidationError>) -> Unit {
        // The view argument is ignored; the error goes to the EditText given at construction.
        override fun invoke(view: EditText, errors: List<ValidationError>) {
            val firstError = errors.firstOrNull()
            // Null when the list is empty, which clears any shown error.
            this.view.error = firstError?.toString()
        }
    }
}
