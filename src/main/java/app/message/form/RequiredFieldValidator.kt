package app.message.form

import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import validation.FieldError
import validation.FieldValidator

internal class RequiredFieldValidator(
    private val errorMessage: String
) : FieldValidator<LocationSelection> {
    /**
     * A typed location needs its text and a picked one its point; no other selection passes.
     */
    override fun validate(value: LocationSelection) = when (value) {
        is LocationSelection.Text -> FieldError.of(value.text.isNotEmpty(), errorMessage)
        is LocationSelection.SelectedLocation -> FieldError.of(value.cameraLatLang != null, errorMessage)
        else -> FieldError.of(false, errorMessage)
    }
}
