/*
 * Passes an edit text only when it holds at least one character; whitespace alone still passes.
 */
package validation

import android.widget.EditText
import validator.ValidationRule

class EditTextNotEmptyRule : ValidationRule<EditText, EditTextNotEmptyRule>() {

    override fun validate(view: EditText): Boolean {
        val text = view.text()
        return text.isNotEmpty()
    }

    override fun errorMessage(): String = "cannot be empty"
}
