/*
 * Getter object that returns the form's title, which may be null.
 */
package app.eventwrite.steps

import app.message.form.WarningFormFields

object TitleAccessor : (WarningFormFields) -> String? {
    override fun invoke(form: WarningFormFields): String? = form.title
}
