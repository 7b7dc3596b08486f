package app.message.form

import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import validation.FieldError
import validation.Validator2

internal class RequiredFieldValidator(
    private val errorMessage: String
) : Validator2<LocationSelection> {
    /**
     * Only Text selections depend on their content; every other selection yields the same fixed
     * result.
     */
    override fun validate(value: LocationSelection) = when (value) {
        is LocationSelection.Text -> FieldError.of(value.text.isNotEmpty(), errorMessage)
        else -> FieldError.of(false, errorMessage)
    }
}
