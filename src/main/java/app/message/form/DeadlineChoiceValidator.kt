package app.message.form

import validation.FieldError
import validation.FieldValidator

class DeadlineChoiceValidator(
    private val errorMessage: String
) : FieldValidator<DeadlineChoice> {
    /**
     * Only SelectedDeadline without a deadline yields errorMessage; past dates are not checked,
     * and NoDeadline returns Valid.
     */
    override fun validate(value: DeadlineChoice): FieldError {
        return when (value) {
            is DeadlineChoice.SelectedDeadline -> {
                if (value.deadline == null) {
                    FieldError.of(
                        false,
                        errorMessage
                    )
                } else {
                    FieldError.Valid
                }
            }
            is DeadlineChoice.NoDeadline -> FieldError.Valid
        }
    }
}
