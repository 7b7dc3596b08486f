/*
 * Shows an optional LocalTime in a read-only outlined field and changes it only through a time
 * picker dialog. Presses on the field reach TimePickerPressCollector through the remembered
 * interaction source, together with the focus manager and the open flag that shows the dialog.
 * Dismissing the dialog clears that flag.
 */
package app.ui.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import app.compose.LegacyTimePickerDialog
import app.compose.TimePickerPressCollector
import com.ixretec.ixretec.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Read-only time field that opens the platform time dialog on tap, as the time half of
 * app.compose.DatePicker; its clear icon passes null.
 */
@Composable
fun TimeInput(value: LocalTime?, onValueChange: (LocalTime?) -> Unit) {
    // A null value gives empty text, which also hides the clear icon; a non-null value uses the
    // locale's short time format.
    val text = value?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) ?: ""
    val interaction = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    val open = remember { mutableStateOf(false) }
    // Keyed on the remembered source, so the collector starts once and keeps running while the
    // field stays composed.
    LaunchedEffect(interaction) { interaction.interactions.collect(TimePickerPressCollector(focusManager, open)) }
    LegacyTimePickerDialog(show = open.value, time = value, onTimeChange = { onValueChange(it) }, onDismiss = { open.value = false })
    // Typing is ignored, because the field is read-only and its change callback drops the text.
    OutlinedTextField(
        value = text,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        readOnly = true,
        trailingIcon = {
            if (text.isNotEmpty()) {
                Icon(painterResource(R.drawable.ic_clear), "Clear", Modifier.clickable { onValueChange(null) })
            }
        },
        singleLine = true,
        interactionSource = interaction
    )
}
