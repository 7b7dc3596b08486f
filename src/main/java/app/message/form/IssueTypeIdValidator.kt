package app.message.form

import com.ixretec.ixretec.api.model.IssueType
import validation.FieldError
import validation.Validator2

class IssueTypeIdValidator(
    private val errorMessage: String
) : Validator2<IssueType> {

    /**
     * Null and empty ids both yield errorMessage; any other id returns Valid.
     */
    override fun validate(value: IssueType) = FieldError.of(
        !value.id.isNullOrEmpty(), errorMessage
    )
}
