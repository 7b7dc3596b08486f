package app.message.form

import validation.FieldError
import validation.FieldValidator

class CapacityChoiceValidator(
    private val errorMessage: String
) : FieldValidator<CapacityChoice> {
    /**
     * Only SelectedCapacity with a null maxCapacity yields errorMessage; NoCapacity and any set
     * value, zero or negative included, return Valid.
     */
    override fun validate(value: CapacityChoice): FieldError {
        return when (value) {
            is CapacityChoice.SelectedCapacity -> {
                if (value.maxCapacity == null) {
                    FieldError.of(
                        false,
                        errorMessage
                    )
                } else {
                    FieldError.Valid
                }
            }
            is CapacityChoice.NoCapacity -> FieldError.Valid
        }
    }
}
