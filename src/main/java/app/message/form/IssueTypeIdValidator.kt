package app.message.form

import com.ixretec.ixretec.api.model.IssueType
import validation.FieldError
import validation.FieldValidator

class IssueTypeIdValidator(
    private val errorMessage: String
) : FieldValidator<IssueType> {

    /**
     * Null and empty ids both yield errorMessage; any other id returns Valid.
     */
    override fun validate(value: IssueType) = FieldError.of(
        !value.id.isNullOrEmpty(), errorMessage
    )
}
