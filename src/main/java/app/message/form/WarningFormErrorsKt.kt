/*
 * Extension functions that each append one validator, built from the given message, to the
 * validators list of an issue-type or location field scope.
 */
package app.message.form

import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import validation.FieldValidationScope

fun FieldValidationScope<*, IssueType>.addIssueTypeError(errorMessage: String) {
    this.validators.add(IssueTypeIdValidator(errorMessage))
}

fun FieldValidationScope<*, LocationSelection>.addLocationError(errorMessage: String) {
    this.validators.add(RequiredFieldValidator(errorMessage))
}
