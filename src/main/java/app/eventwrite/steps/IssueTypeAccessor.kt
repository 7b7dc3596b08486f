/*
 * Getter object that reads the issue type, which may be null, from the warning form fields.
 */
package app.eventwrite.steps

import app.message.form.WarningFormFields
import com.ixretec.ixretec.api.model.IssueType

object IssueTypeAccessor : (WarningFormFields) -> IssueType? {
    override fun invoke(form: WarningFormFields): IssueType? = form.issueType
}
