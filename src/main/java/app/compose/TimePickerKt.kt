/*
 * Shows a read-only outlined field with a time in the locale's format, and opens a time picker
 * dialog when the field is tapped. Releases from the field's interaction source set isPickerOpen,
 * which shows LegacyTimePickerDialog, and the trailing lambda passed to the dialog clears the flag
 * again. New times from the dialog and the clear icon both go out only through onTimeChange, so
 * the caller holds the value and passes it back in as time. Under the field, an error text takes
 * priority over a helper text.
 */
package app.compose

import com.ixretec.ixretec.R
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable()
public fun TimePicker(time: LocalTime?, @StringRes label: Int? = R.string.time, onTimeChange: (LocalTime?) -> Unit, errorText: String? = null, helperText: String? = null, enabled: Boolean = true, formatStyle: FormatStyle = FormatStyle.SHORT) {
  val focusManager = LocalFocusManager.current
  // ofLocalizedTime uses the default locale's pattern for the chosen style, so the shown text
  // varies by device locale.
  val formatter = DateTimeFormatter.ofLocalizedTime(formatStyle)
  // A null time gives an empty field, and an empty field also hides the clear icon.
  val formattedTime = time?.format(formatter) ?: ""
  // The source is remembered so it survives recomposition and the LaunchedEffect keyed on it keeps
  // running.
  val interactionSource = remember { MutableInteractionSource() }
  var isPickerOpen by remember { mutableStateOf(false) }
  // A press on the read-only field opens the picker instead of the keyboard
  LaunchedEffect(interactionSource) {
    interactionSource.interactions.collect {
      // Only a completed tap (Release) opens the picker. Clearing focus keeps the field from
      // staying focused afterwards.
      if (it is PressInteraction.Release) {
        isPickerOpen = true
        focusManager.clearFocus()
      }
    }
  }
  LegacyTimePickerDialog(show = isPickerOpen, time = time, onTimeChange = onTimeChange) {
    isPickerOpen = false
  }
  Column(modifier = Modifier.fillMaxWidth()) {
    // onValueChange does nothing, because the text changes only when the caller passes a new time.
    // A null label leaves the field without a label.
    OutlinedTextField(value = formattedTime, onValueChange = {}, readOnly = true, interactionSource = interactionSource, singleLine = true, enabled = enabled, modifier = Modifier.fillMaxWidth(), maxLines = 1, label = label?.let {  @Composable{
                  Text(text = stringResource(id = it))
                } }, trailingIcon = {
                  if (formattedTime.isNotEmpty()) {
                    // Clicking is gated by enabled, so a disabled field cannot be cleared. A click
                    // reports null as the new time.
                    Icon(painter = painterResource(id = R.drawable.ic_clear), contentDescription = "Clear", modifier = Modifier.clickable(enabled = enabled) {
                          onTimeChange(null)
                        })
                  }
                }, isError = errorText != null)
    // With at most one child, SpaceBetween places the error or helper text at the start.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
      if (errorText != null) {
        Text(text = errorText, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
      } else if (helperText != null) {
        Text(text = helperText, style = MaterialTheme.typography.caption)
      }
    }
  }
}
