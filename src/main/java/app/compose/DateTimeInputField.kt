package app.compose

import androidx.compose.runtime.Composable
import validation.FieldScope
import java.time.LocalDateTime

/**
 * A form field's date and time, picked through DatePicker, with the field's first error below.
 */
@Composable
fun <T : Any> DateTimeInputField(field: FieldScope<T, LocalDateTime?>) {
    DatePicker(
        date = field.valueAsState().value,
        showTime = true,
        onDateChange = { field.onValueChange(it) },
        errorText = field.error.message(),
    )
}
