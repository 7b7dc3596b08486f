/*
 * Provides composable renderers for the event form's fields, each receiving a FieldScope over
 * EventFormFields with a typed value, drawing its control from that value and sending user edits
 * back through field.onValueChange. What appears on screen follows the scope's current value and
 * error on each recomposition. The deadline renderer is the most involved: its switch moves the
 * field between NoDeadline and SelectedDeadline, and only in the selected state does it add date
 * and time headers, a date-time picker and error text rendered through errorTextLambda.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.DatePicker
import app.compose.FilePickerComponent
import app.compose.InputError
import app.compose.InputLabel
import app.compose.SwitchButton
import validation.ErrorText
import validation.FieldScope
import app.message.form.EventFormFields
import app.message.form.DeadlineChoice as RegistrationDeadline
import fileselect.SelectedFile

/**
 * Composable lambdas used by the event write view steps. They capture no state.
 */
object EventWriteSingletons {

    /**
     * The picker is seeded with the field's current list, and each list it reports is passed to
     * onValueChange as it is; the error slot is drawn only while the field's error reports
     * invalid.
     */
    val filesListLambda: @Composable (FieldScope<EventFormFields, List<SelectedFile>>) -> Unit =
        { field ->
            InputLabel(stringResource(R.string.eventwrite_input_files))
            FilePickerComponent(field.value, onFilesSelected = { field.onValueChange(it) })
            if (field.error.isInvalid()) {
                // `errorMessage()` may return null. The fallback to "" still shows the error slot
                // whenever the field is invalid.
                InputError(field.error.message() ?: "")
            }
        }

    /**
     * A plain boolean binding: the switch shows field.value and forwards each new checked state
     * unchanged.
     */
    val checkboxLambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field ->
            SwitchButton(
                title = stringResource(R.string.eventread_checkbox_account_required),
                checked = field.value,
                onCheckedChange = { field.onValueChange(it) }
            )
        }

    /**
     * Used by deadlineLambda, which hands it to ErrorText together with the deadline field's
     * error.
     */
    val errorTextLambda: @Composable (String) -> Unit = { errorMsg -> InputError(errorMsg) }

    /**
     * The switch is on exactly when the value is SelectedDeadline. Turning it on stores
     * SelectedDeadline() built with its default arguments, and turning it off stores NoDeadline.
     * Example: with NoDeadline the switch is off and nothing below it renders; toggling on sets
     * SelectedDeadline(), and the next recomposition shows the headers and picker.
     */
    val deadlineLambda: @Composable (FieldScope<EventFormFields, RegistrationDeadline>) -> Unit =
        { field ->
            SwitchButton(
                title = stringResource(R.string.eventwrite_deadline),
                checked = field.value is RegistrationDeadline.SelectedDeadline,
                onCheckedChange = { active ->
                    if (active) field.onValueChange(RegistrationDeadline.SelectedDeadline()) else field.onValueChange(RegistrationDeadline.NoDeadline)
                }
            )
            if (field.value is RegistrationDeadline.SelectedDeadline) {
                // Header row for the picker, drawn only while a deadline is selected.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Weights 0.55 and 0.45 split the row's full width between the date and time
                    // headers in that ratio.
                    Text(
                        text = stringResource(R.string.eventwrite_deadline_date),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.blue_900),
                        modifier = Modifier.weight(0.55f)
                    )
                    // The 8.dp start padding separates the time header from the date header.
                    Text(
                        text = stringResource(R.string.eventwrite_deadline_time),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.blue_900),
                        modifier = Modifier.weight(0.45f).padding(start = 8.dp)
                    )
                }
                // The cast cannot fail because the enclosing is-check tests the same field.value.
                // Each picked value is wrapped in a new SelectedDeadline, so editing the date
                // keeps the deadline switch on.
                DatePicker(
                    date = (field.value as RegistrationDeadline.SelectedDeadline).deadline,
                    showTime = true,
                    enabled = true,
                    onDateChange = { field.onValueChange(RegistrationDeadline.SelectedDeadline(it)) }
                )
                // Deadline errors are rendered here only in the selected state; with NoDeadline
                // this lambda draws no error text.
                ErrorText(field.error, errorTextLambda)
            }
        }

    /**
     * Same boolean binding as checkboxLambda, titled with the best-final option string.
     */
    val option1Lambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field ->
            SwitchButton(
                title = stringResource(R.string.eventwrite_event_option_best_final),
                checked = field.value,
                onCheckedChange = { field.onValueChange(it) }
            )
        }

    /**
     * Same boolean binding, titled with the external-anonymity option string.
     */
    val option2Lambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field ->
            SwitchButton(
                title = stringResource(R.string.eventwrite_event_option_has_external_anonimity),
                checked = field.value,
                onCheckedChange = { field.onValueChange(it) }
            )
        }

    /**
     * Same boolean binding, titled with the anonymous option string.
     */
    val option3Lambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field ->
            SwitchButton(
                title = stringResource(R.string.eventwrite_event_option_is_anonymous),
                checked = field.value,
                onCheckedChange = { field.onValueChange(it) }
            )
        }

    /**
     * Positional form of the same binding: title, then checked state, with the trailing lambda
     * receiving each new checked value.
     */
    val calendarOnlyLambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field -> SwitchButton(stringResource(R.string.eventwrite_calendar_only), field.value) { field.onValueChange(it) } }

    /**
     * Same positional binding for the notification-disabled flag.
     */
    val notificationDisabledLambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field -> SwitchButton(stringResource(R.string.eventwrite_notification_disabled), field.value) { field.onValueChange(it) } }

    /**
     * Same positional binding for the replies-disabled flag.
     */
    val repliesDisabledLambda: @Composable (FieldScope<EventFormFields, Boolean>) -> Unit =
        { field -> SwitchButton(stringResource(R.string.eventwrite_replies_disabled), field.value) { field.onValueChange(it) } }
}
