/*
 * Setter callback that passes a chosen issue type, never null here, to the form field's change
 * handler.
 */
package app.eventwrite.steps

import validation.FieldScope
import app.message.form.WarningFormFields
import com.ixretec.ixretec.api.model.IssueType

class IssueTypeSetter(
    private val field: FieldScope<WarningFormFields, IssueType?>
) : (IssueType) -> Unit {
    override fun invoke(issueType: IssueType) {
        field.onValueChange(issueType)
    }
}
