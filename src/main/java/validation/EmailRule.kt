/*
 * Checks a text input layout's text against the platform email address pattern.
 */
package validation

import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import validator.ValidationRule

class EmailRule : ValidationRule<TextInputLayout, EmailRule>() {
    private val emailPattern = Patterns.EMAIL_ADDRESS

    override fun validate(view: TextInputLayout): Boolean {
        val currentText = view.text()
        // matches() needs the whole text to fit, so a trailing space fails.
        return emailPattern.matcher(currentText).matches()
    }

    override fun errorMessage(): String = "must be a valid email address"
}
