/*
 * Shows a full-width modal dialog where the user chooses when a message should be sent. A
 * validator built from ScheduleValidatorConfig and a form state seeded with the incoming dateTime
 * are both handed to Form, so the date input and the validation result work on the same state. The
 * content nests a padded Box, an elevated Surface, and then a column holding the title, the date
 * input and two buttons. Cancel and any dismiss request call onDismiss, while the schedule button
 * reports the date only when the form is valid.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ixretec.ixretec.R
import app.compose.AppButton
import app.compose.AppTextButton
import app.compose.DateTimeInputField
import validation.field
import validation.ValidationResult
import validation.FormScope
import validation.Form
import validation.rememberFormState
import validation.FormState
import validation.FieldError
import validation.validator
import java.time.LocalDateTime

@Composable
fun ScheduleMessageDialog(
    dateTime: LocalDateTime?,
    onDismiss: () -> Unit,
    onScheduleAction: (LocalDateTime?) -> Unit
) {
    val context = LocalContext.current
    // configure is passed as a function reference, so the validator calls it with its own
    // ValidatorScope to register the date field rules.
    val validator = validator(ScheduleValidatorConfig(context)::configure)
    // The form starts with date set to dateTime, which may be null.
    val formState = rememberFormState(ScheduledDateFormFields(dateTime))
    Form(formState, validator) {
        // With usePlatformDefaultWidth turned off, the inner Box spans the screen width, inset
        // only by its 14dp horizontal padding.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Here this is the FormScope from Form, and it serves both as the receiver and as the
            // explicit formScope argument.
            ScheduleFormContent(
                onDismiss = onDismiss,
                onScheduleAction = onScheduleAction,
                formState = formState,
                formScope = this
            )
        }
    }
}

@Composable
private fun FormScope<ScheduledDateFormFields>.ScheduleFormContent(
    onDismiss: () -> Unit,
    onScheduleAction: (LocalDateTime?) -> Unit,
    formState: FormState<ScheduledDateFormFields>,
    formScope: FormScope<ScheduledDateFormFields>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 8.dp
        ) {
            ActionButtonsContent(
                onDismiss = onDismiss,
                onScheduleAction = onScheduleAction,
                formState = formState,
                formScope = formScope
            )
        }
    }
}

@Composable
private fun FormScope<ScheduledDateFormFields>.ActionButtonsContent(
    onDismiss: () -> Unit,
    onScheduleAction: (LocalDateTime?) -> Unit,
    formState: FormState<ScheduledDateFormFields>,
    formScope: FormScope<ScheduledDateFormFields>
) {
    Column(
        modifier = Modifier.padding(14.dp)
    ) {
        Text(
            text = stringResource(id = R.string.schedule_message_dialog_text),
            modifier = Modifier.padding(bottom = 24.dp),
            style = MaterialTheme.typography.h6
        )
        // field is scoped to the date property and gives DateTimeInputField its receiver as this.
        field(ScheduledDateFormFields::date) {
            DateTimeInputField(this)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.End
        ) {
            AppTextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(id = R.string.schedule_message_dialog_cancel_label)
                )
            }
            // An invalid form makes this click a no-op, so the dialog is left as it is and
            // onScheduleAction is not called.
            AppButton(
                onClick = {
                    if (formScope.validationResult is ValidationResult.Valid) {
                        // The date is read from formState at click time, so the value passed is
                        // the one the form holds right then, typed as a nullable LocalDateTime.
                        onScheduleAction.invoke(formState.value.date)
                    }
                }
            ) {
                Text(
                    text = stringResource(id = R.string.schedule_message_dialog_schedule_label)
                )
            }
        }
    }
}
