/*
 * Shows the all-day switch for a Boolean form field. The switch reads the form value, and each
 * toggle writes the new value to fullDayState first and then to the form.
 */
package app.eventwrite.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.SwitchButton
import validation.FieldScope
import app.message.form.EventFormFields

@Composable
internal fun FieldScope<EventFormFields, Boolean>.FullDayToggle(fullDayState: MutableState<Boolean>) {
  SwitchButton(
    title = stringResource(id = R.string.message_write_all_day_hint),
    checked = value,
    onCheckedChange = { checked ->
      fullDayState.value = checked
      onValueChange(checked)
    }
  )
}
