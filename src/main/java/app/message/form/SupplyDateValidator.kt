/*
 * Flags a selected supply date only when both start and end are missing; either one alone passes,
 * and their order is never compared.
 */
package app.message.form

import validation.FieldError
import validation.FieldValidator

class SupplyDateValidator(
    private val errorMessage: String
) : FieldValidator<SupplyDateChoice> {
    override fun validate(value: SupplyDateChoice): FieldError {
        return when (value) {
            is SupplyDateChoice.SelectedDate -> {
                val startDateTime = value.startDateTime
                val endDateTime = value.endDateTime
                // Start with no end, or end with no start, returns Valid.
                if (startDateTime == null && endDateTime == null) {
                    FieldError.of(
                        false,
                        errorMessage
                    )
                } else {
                    FieldError.Valid
                }
            }
        }
    }
}
