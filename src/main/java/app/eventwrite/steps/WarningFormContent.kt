/*
 * Declares the warning form's validation rules and draws its fields through a FormScope, with each
 * field block reading its value and reporting changes back into that scope. The parent gets a
 * validate callback once, when the content first composes, so it can check the form before
 * sending. The screen owns the location: whatever locationState it passes in is copied into the
 * form's location field, and user actions go back out through the location callbacks rather than
 * writing the field directly. Picking a time in the schedule dialog stores that time first, then
 * validates, and calls onSubmit only when every rule passes.
 */
package app.eventwrite.steps

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AttachmentsInput
import app.compose.InputError
import app.compose.MessageSummaryLine
import app.compose.TextArea
import app.compose.TextInput
import app.message.form.WarningFormFields
import app.message.form.addIssueTypeError
import app.message.form.addLocationError
import com.google.android.gms.maps.model.LatLng
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import inputs.InnerInfoTextField
import validation.FormScope
import validation.ValidatorScope
import validation.field
import validation.maxLength
import validation.minLength

/** The warning's rules: title and text, its issue type and where it is. */
fun ValidatorScope<WarningFormFields>.warningMessageRules(context: Context) {
    // A blank title fails minLength(1) with the required message, while a single character passes.
    field(WarningFormFields::title) { minLength(1, context.getString(R.string.error_required)) }
    field(WarningFormFields::message) {
        minLength(1, context.getString(R.string.error_required))
        // The body must hold 1 to 10000 characters, so 10000 passes and 10001 fails with the
        // max-length message.
        maxLength(10000, context.getString(R.string.error_max_length))
    }
    // The issue type and location use the error_field_required string rather than error_required,
    // and each adds its error through its own extension.
    field(WarningFormFields::issueType) { addIssueTypeError(context.getString(R.string.error_field_required)) }
    field(WarningFormFields::locationState) { addLocationError(context.getString(R.string.error_field_required)) }
}

/**
 * The warning's fields: title, text, attachments, issue type, location (typed, or the current
 * location on the map), the summary line, its settings and the schedule dialog.
 */
@Composable
fun FormScope<WarningFormFields>.WarningFormContent(
    onRegisterValidation: ((() -> Boolean) -> Unit)?,
    enabled: Boolean,
    showScheduleMsgDialog: MutableState<Boolean>,
    issueTypes: List<IssueType>,
    locationState: LocationSelection,
    onRequestLocationEnabled: () -> Unit,
    onGetAddress: (LatLng) -> Unit,
    onUpdateTextAddress: (String) -> Unit,
    onUpdateLocationState: (LocationSelection) -> Unit,
    state: MessageWriteStep,
    onClickSummaryLine: () -> Unit,
    onSubmit: () -> Unit,
) {
    // Wraps the scope's validate so the parent can run every rule of this form later and get back
    // true or false.
    val isValid = { validate() }
    // Keyed on Unit, this runs once when the content enters composition, so an
    // onRegisterValidation passed on a later recomposition is never registered; a null callback
    // skips registration.
    LaunchedEffect(Unit) { onRegisterValidation?.invoke(isValid) }
    field(WarningFormFields::title) {
        TextInput(
            value = valueAsState().value, onValueChange = { onValueChange(it) }, enabled = enabled,
            placeholder = { Text(stringResource(R.string.hint_title)) }, errorText = error.message(), maxLength = 100, singleLine = true,
        )
    }
    field(WarningFormFields::message) {
        TextArea(valueAsState().value, { onValueChange(it) }, error.message(), stringResource(R.string.hint_message))
    }
    field(WarningFormFields::attachments) { AttachmentsInput(valueAsState().value) { onValueChange(it) } }
    field(WarningFormFields::issueType) {
        // The sheet lists issueTypes with the current choice marked, and the field's error is
        // drawn beneath it only when there is one.
        IssueTypeBottomSheet(issueTypes, valueAsState().value) { onValueChange(it) }
        error.message()?.let { InputError(it) }
    }
    field(WarningFormFields::locationState) {
        // The location the screen holds (typed, being located, or picked) is the field's value.
        LaunchedEffect(locationState) { if (value != locationState) onValueChange(locationState) }
        // Using the current location or a location picked on the map both go to LocationPicker,
        // together with the callbacks that request location access, change state and resolve
        // addresses; every other state shows a single-line text field.
        when (locationState) {
            is LocationSelection.UseCurrentLocation, is LocationSelection.SelectedLocation -> LocationPicker(
                locationState, error, onRequestLocationEnabled, onUpdateLocationState, onGetAddress, onUpdateTextAddress,
            )
            else -> {
                // Only a Text state seeds the field with its text. Typed text goes out through
                // onUpdateTextAddress and reaches the form field only when the screen passes back
                // a new locationState.
                InnerInfoTextField(
                    initialValue = (locationState as? LocationSelection.Text)?.text ?: "",
                    onFilledValue = onUpdateTextAddress,
                    leadingIcon = null,
                    suffix = null,
                    placeholder = stringResource(R.string.warning_location_placeholder),
                    rightIcon = {
                        IconButton(onClick = { onUpdateLocationState(LocationSelection.UseCurrentLocation) }) {
                            Icon(Icons.Filled.LocationOn, contentDescription = stringResource(R.string.use_current_location))
                        }
                    },
                    singleLine = true,
                )
                error.message()?.let { InputError(it) }
            }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The summary shows the step's channel name and targets, always with the ISSUE message
        // type, and a click is handed to onClickSummaryLine.
        MessageSummaryLine(state.channel.name, state.config.targets, MsgTypeEnum.ISSUE, false, onClickSummaryLine)
        AdvancedSettings {
            field(WarningFormFields::notificationDisabled) { Switch(checked = valueAsState().value, onCheckedChange = { onValueChange(it) }) }
            field(WarningFormFields::repliesDisabled) { Switch(checked = valueAsState().value, onCheckedChange = { onValueChange(it) }) }
        }
        Spacer(Modifier.padding(bottom = 16.dp))
    }
    // The dialog's field block is composed only while the flag is true, and dismissing the dialog
    // clears the flag.
    if (showScheduleMsgDialog.value) {
        field(WarningFormFields::scheduledAt) {
            ScheduleMessageDialog(valueAsState().value, { showScheduleMsgDialog.value = false }) { time ->
                onValueChange(time)
                if (isValid()) onSubmit()
            }
        }
    }
}
