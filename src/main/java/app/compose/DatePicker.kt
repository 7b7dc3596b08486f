/*
 * Shows a date, and optionally a time, as read-only outlined fields that open platform picker
 * dialogs when tapped. Each field's interaction source feeds a press collector that sets an open
 * flag; the flag drives a dialog composable, and the dialog's dismiss listener clears it again. A
 * picked date or time is merged with the other half of the current value, or with now when there
 * is none, and reported as one LocalDateTime through onDateChange. Clear icons report null, and an
 * error text below the fields takes the place of the hint.
 */
package app.compose

import com.ixretec.ixretec.R
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun DatePicker(
    date: LocalDateTime?,
    minDateMillis: Long? = null,
    showTime: Boolean,
    dateLabelRes: Int? = R.string.date,
    timeLabelRes: Int? = R.string.time,
    onDateChange: (LocalDateTime?) -> Unit,
    errorText: String? = null,
    hintText: String? = null,
    enabled: Boolean = true,
    dateStyle: FormatStyle = FormatStyle.SHORT,
    timeStyle: FormatStyle = FormatStyle.SHORT,
) {
    // Both strings are empty when date is null, which is what hides the clear icons.
    val dateTimeStr = date?.format(DateTimeFormatter.ofLocalizedDate(dateStyle)) ?: ""
    val timeStr = date?.format(DateTimeFormatter.ofLocalizedTime(timeStyle)) ?: ""

    // Remembered so the LaunchedEffect keys below stay the same across recompositions and
    // collection is not restarted.
    val dateInteraction = remember { MutableInteractionSource() }
    val timeInteraction = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current

    val dateOpen = remember { mutableStateOf(false) }
    // Runs for as long as this composable stays in composition, turning each press release on the
    // date field into dateOpen = true.
    LaunchedEffect(dateInteraction) {
        dateInteraction.interactions.collect(
            DatePickerPressCollector(focusManager, dateOpen)
        )
    }
    val timeOpen = remember { mutableStateOf(false) }
    LaunchedEffect(timeInteraction) {
        timeInteraction.interactions.collect(
            TimePickerPressCollector(focusManager, timeOpen)
        )
    }


    // The dialog opens with the current date, or today when date is null.
    LegacyDatePickerDialog(
        show = dateOpen.value,
        date = date?.toLocalDate() ?: LocalDate.now(),
        minDateMillis = minDateMillis,
        onDateChange = { newDate ->
            onDateChange(
                LocalDateTime.of(
                    newDate,
                    date?.toLocalTime() ?: LocalTime.now()
                )
            )
        },
        onDismiss = {
            dateOpen.value = false
            if (showTime) timeOpen.value = true
        }
    )

    LegacyTimePickerDialog(
        show = timeOpen.value,
        time = date?.toLocalTime(),
        onTimeChange = { newTime ->
            onDateChange(
                LocalDateTime.of(
                    date?.toLocalDate() ?: LocalDate.now(),
                    newTime
                )
            )
        },
        onDismiss = { timeOpen.value = false }
    )

    // Keyed on onDateChange, so a new handler is built only when a different callback is passed.
    val dateClickHandler = remember(onDateChange) { ClearDateClickHandler(onDateChange) }

    val timeClickHandler = remember(onDateChange) { ClearTimeClickHandler(onDateChange) }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
            // readOnly with an ignoring onValueChange keeps the text fixed, but the field still
            // emits press interactions into dateInteraction, which is what opens the dialog.
            OutlinedTextField(
                value = dateTimeStr,
                onValueChange = NoOpStringHandler::onString,
                modifier = Modifier.weight(0.55f),
                enabled = enabled,
                readOnly = true,
                label = dateLabelRes?.let {
                    { Text(stringResource(it)) }
                },
                trailingIcon = {
                    if (dateTimeStr.isNotEmpty()) {
                        Icon(
                            painter = painterResource(R.drawable.ic_clear),
                            contentDescription = "Clear",
                            modifier = Modifier.clickable(enabled = enabled, onClick = dateClickHandler::onClear)
                        )
                    }
                },
                isError = errorText != null,
                singleLine = true,
                maxLines = 1,
                interactionSource = dateInteraction
            )

            if (showTime) {
                OutlinedTextField(
                    value = timeStr,
                    onValueChange = NoOpStringHandlerTwo::onString,
                    modifier = Modifier.weight(0.45f).padding(start = 8.dp),
                    enabled = enabled,
                    readOnly = true,
                    // The label shows timeLabelRes, or no label when it is null
                    label = if (timeLabelRes != null) {
                        { Text(stringResource(timeLabelRes)) }
                    } else null,
                    trailingIcon = {
                        if (timeStr.isNotEmpty()) {
                            Icon(
                                painter = painterResource(R.drawable.ic_clear),
                                contentDescription = "Clear",
                                modifier = Modifier.clickable(enabled = enabled, onClick = timeClickHandler::onClear)
                            )
                        }
                    },
                    isError = errorText != null,
                    singleLine = true,
                    maxLines = 1,
                    interactionSource = timeInteraction
                )
            }
        }

        // An error wins over a hint; with neither, the row stays empty.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            when {
                errorText != null -> {
                    Text(
                        errorText,
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.caption
                    )
                }

                hintText != null -> {
                    Text(hintText, style = MaterialTheme.typography.caption)
                }
            }
        }
    }
}

@Composable
private fun LegacyDatePickerDialog(
    show: Boolean,
    minDateMillis: Long? = null,
    date: LocalDate = LocalDate.now(),
    onDateChange: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The effect enters composition only when show turns true and leaves when it turns false, so
    // the dialog is built and shown once per opening.
    if (show) {
        LaunchedEffect(Unit) {
            // DatePickerDialog months are zero-based
            val dialog = DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    onDateChange(LocalDate.of(year, month + 1, dayOfMonth))
                },
                date.year,
                date.monthValue - 1,
                date.dayOfMonth
            )
            // Optional lower bound in epoch milliseconds; without it the picker has no minimum.
            minDateMillis?.let { dialog.datePicker.minDate = it }
            // Resetting the flag is required: if show stayed true, a later press would set the
            // same value, no recomposition would relaunch the effect, and the dialog could not
            // reopen.
            dialog.setOnDismissListener { onDismiss() }
            dialog.show()
        }
    }
}

@Composable
fun LegacyTimePickerDialog(
    show: Boolean,
    time: LocalTime?,
    onTimeChange: (LocalTime) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    if (show) {
        LaunchedEffect(Unit) {
            // A null time starts the dialog at the current time.
            val initialTime = time ?: LocalTime.now()
            // The result is built from hour and minute only, so seconds are always zero; 24-hour
            // mode follows the device setting.
            val dialog = TimePickerDialog(
                context,
                { _, hourOfDay, minute ->
                    onTimeChange(LocalTime.of(hourOfDay, minute))
                },
                initialTime.hour,
                initialTime.minute,
                DateFormat.is24HourFormat(context)
            )
            // Clears timeOpen so the next press release can show the dialog again.
            dialog.setOnDismissListener { onDismiss() }
            dialog.show()
        }
    }
}
