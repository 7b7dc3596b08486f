package app.message.form

import com.ixretec.ixretec.api.model.IssueType
import validation.FieldError
import validation.Validator2

class IssueTypeIdValidator(
    private val errorMessage: String
) : Validator2<IssueType> {

    /**
     * Null and empty ids both yield errorMessage; any other id returns FieldStateInvalid.
     */
    override fun validate(value: IssueType) = FieldError.create(
        !value.id.isNullOrEmpty(), errorMessage
    )
}
