package messageforms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextButton
import app.compose.TextArea
import app.compose.TextInput
import app.eventwrite.steps.NewMessageWriteView
import app.eventwrite.steps.SupplyWriteView
import app.eventwrite.steps.SurveyWriteView
import app.message.form.IssueTypeIdValidator
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import com.ixretec.ixretec.ui.message_write.compose.MessageFormState
import com.ixretec.ixretec.ui.message_write.compose.MessageStateType
import com.google.android.gms.maps.model.LatLng
import messagetypes.BasicStateType
import messagetypes.DetailedStateType
import messagetypes.EntityStateType
import messagetypes.ExtendedStateType
import messagetypes.IssueStateType

/**
 * Hands the form's check to the view model; the check marks the form failed, so its errors show,
 * when a required field is empty.
 */
@Composable
private fun rememberFormCheck(
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    isValid: () -> Boolean,
): Boolean {
    val failed = remember { mutableStateOf(false) }
    val check by rememberUpdatedState(isValid)
    LaunchedEffect(Unit) { onSetValidationCheck { check().also { failed.value = !it } } }
    return failed.value || showValidation.value
}

/** Title and text, the fields of every type, under the line that opens the recipients. */
@Composable
private fun MessageFields(
    title: String,
    message: String,
    showErrors: Boolean,
    isPrivate: Boolean,
    onClickSummaryLine: () -> Unit,
    onChange: (title: String, message: String) -> Unit,
) {
    val required = stringResource(R.string.error_field_required)
    if (isPrivate) Text(stringResource(R.string.private_user_message), style = MaterialTheme.typography.caption)
    Text(
        stringResource(R.string.targeting_title),
        Modifier.fillMaxWidth().clickable { onClickSummaryLine() }.padding(vertical = 8.dp),
        style = MaterialTheme.typography.button
    )
    TextInput(
        value = title,
        onValueChange = { onChange(it, message) },
        label = stringResource(R.string.hint_title),
        required = true,
        singleLine = true,
        errorText = required.takeIf { showErrors && title.isBlank() },
    )
    TextArea(
        value = message,
        onValueChange = { onChange(title, it) },
        error = required.takeIf { showErrors && message.isBlank() },
        placeholder = null,
        label = stringResource(R.string.hint_message),
    )
}

/** A message: the Compose writer's message view. */
@Composable
fun BasicMessageForm(
    form: MessageFormState,
    type: BasicStateType,
    isPrivate: Boolean,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onContentChange: (MessageStateType) -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    NewMessageWriteView(
        form.step, type.form, false, onSetValidationCheck, remember { mutableStateOf(false) }, onSubmit,
        { onContentChange(type.copy(form = it)) }, onClickSummaryLine,
    )
}

/** A supply of the community: the Compose writer's supply view. */
@Composable
fun EntityMessageForm(
    form: MessageFormState,
    entity: CommunityEntity?,
    type: EntityStateType,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    SupplyWriteView(
        form.step, type.form, false, { onContentChange(type.copy(form = it)) }, onSetValidationCheck,
        remember { mutableStateOf(false) }, onSubmit, onClickSummaryLine,
    )
}

/** An event, with its place. */
@Composable
fun ExtendedMessageForm(
    form: MessageFormState,
    type: ExtendedStateType,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    val fields = type.form
    val showErrors = rememberFormCheck(onSetValidationCheck, showValidation) {
        fields.title.isNotBlank() && fields.message.isNotBlank()
    }
    Column(Modifier.fillMaxWidth()) {
        MessageFields(fields.title, fields.message, showErrors, isPrivate, onClickSummaryLine) { title, message ->
            onContentChange(type.copy(form = fields.copy(title = title, message = message)))
        }
        TextInput(
            value = fields.location,
            onValueChange = { onContentChange(type.copy(form = fields.copy(location = it))) },
            label = stringResource(R.string.location_field_label),
            singleLine = true,
        )
    }
}

/** A question, with the answers to vote on: the Compose writer's survey view. */
@Composable
fun DetailedMessageForm(
    form: MessageFormState,
    type: DetailedStateType,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    showValidation: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    SurveyWriteView(
        form.step, type.form, false, { onContentChange(type.copy(form = it)) }, onSetValidationCheck,
        remember { mutableStateOf(false) }, onSubmit, onClickSummaryLine,
    )
}

/** An issue, with its type and where it is (typed, or the device's current location). */
@Composable
fun IssueMessageForm(
    form: MessageFormState,
    type: IssueStateType,
    issueTypes: List<IssueType>,
    isPrivate: Boolean,
    onContentChange: (MessageStateType) -> Unit,
    showValidation: MutableState<Boolean>,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
    locationState: LocationSelection,
    onRequestLocationEnabled: () -> Unit,
    onLocationStateChange: (LocationSelection) -> Unit,
    onLocationSelected: (LatLng) -> Unit,
    onLocationStringChange: (String) -> Unit,
) {
    val fields = type.form
    val required = stringResource(R.string.error_field_required)
    val issueTypeValidator = remember(required) { IssueTypeIdValidator(required) }
    val showErrors = rememberFormCheck(onSetValidationCheck, showValidation) {
        fields.title.isNotBlank() && fields.message.isNotBlank() && !issueTypeValidator.validate(fields.issueType).isInvalid()
    }
    Column(Modifier.fillMaxWidth()) {
        MessageFields(fields.title, fields.message, showErrors, isPrivate, onClickSummaryLine) { title, message ->
            onContentChange(type.copy(form = fields.copy(title = title, message = message)))
        }
        Text(stringResource(R.string.issue_filter_category), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.subtitle2)
        issueTypes.forEach { issueType ->
            Row(
                Modifier.fillMaxWidth().clickable { onContentChange(type.copy(form = fields.copy(issueType = issueType))) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = issueType.id == fields.issueType.id,
                    onClick = { onContentChange(type.copy(form = fields.copy(issueType = issueType))) }
                )
                Text(issueType.name ?: "")
            }
        }
        if (showErrors) issueTypeValidator.validate(fields.issueType).message()?.let {
            Text(it, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
        TextInput(
            value = when (locationState) {
                is LocationSelection.Text -> locationState.text
                is LocationSelection.SelectedLocation -> locationState.address
                else -> ""
            },
            onValueChange = onLocationStringChange,
            label = stringResource(R.string.location_field_label),
            placeholder = { Text(stringResource(R.string.warning_location_placeholder)) },
            singleLine = true,
            trailingIcon = {
                IconButton(onClick = {
                    onLocationStateChange(LocationSelection.UseCurrentLocation)
                    onRequestLocationEnabled()
                }) { Icon(Icons.Filled.LocationOn, contentDescription = null) }
            },
        )
    }
}
