/*
 * Shows the scheduling dialog for a nullable date-time form field, which is closed by setting
 * showDialog to false.
 */
package app.eventwrite.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import validation.FieldScope
import app.message.form.EventFormFields
import java.time.LocalDateTime

@Composable
internal fun FieldScope<EventFormFields, LocalDateTime?>.DateField(
  showDialog: MutableState<Boolean>,
  stateMatch: () -> Boolean,
  onConfirm: () -> Unit) {
  // Remembered per showDialog so the same dismiss callback is reused across recompositions.
  val onDismiss = remember(showDialog) { { showDialog.value = false } }
  ScheduleMessageDialog(
    dateTime = value,
    onDismiss = onDismiss,
    onScheduleAction = {
      onValueChange(it)

      if (stateMatch()) {
        // The picked value is written first; onConfirm then runs only when stateMatch returns
        // true.
        onConfirm()
      }
    }
  )
}
