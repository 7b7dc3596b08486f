/*
 * Builds the Compose screen for writing a supply-type message: title, body, attachments, start and
 * end date-time pickers, removable tags, a summary line, two advanced switches, an error notice
 * and an optional schedule dialog. SupplyWriteView keeps the form value in a form state seeded
 * from supplyMessage, mirrors changes back through onFormValueChanged, and gives the caller a
 * validate lambda through onValidationChanged. Every input sits in a field block inside Form,
 * which provides that property's current value, an onValueChange setter and its error.
 * SupplyDatePicker and TagChip hold no state of their own and report edits upward through
 * callbacks.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import app.message.form.SupplyDateChoice as SupplyDate
import app.message.form.SupplyFormFields
import validation.notInPast
import validation.ValidationResult
import app.message.form.addValidation
import com.ixretec.ixretec.view.NoticeView
import validation.FieldError
import validation.maxLength
import validation.minLength
import validation.field
import validation.optionalField
import validation.validator
import validation.Form
import validation.rememberFormState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.form.compose.Step
import app.compose.AttachmentsInput
import app.compose.DatePicker
import app.compose.InputError
import app.compose.InputLabel
import app.compose.MessageSummaryLine
import app.compose.NoticeView
import app.compose.TextArea
import app.compose.TextInput

/**
 * Shows labelled start and end date-time pickers for one selected supply date. Each edit is
 * reported as a copy of date with only one end replaced, so the other end is kept. The field's
 * validation message appears once, under the end picker, and covers both ends.
 */
@Composable
fun SupplyDatePicker(
    date: SupplyDate.SelectedDate,
    onSupplyDateChange: (SupplyDate.SelectedDate) -> Unit,
    validation: FieldError
) {
    Column {
        Row(Modifier.fillMaxWidth()) {
            // The labels split the row 55/45, and the time label has an 8dp start gap.
            InputLabel(
                stringResource(R.string.start_date),
                Modifier.weight(0.55f)
            )
            InputLabel(
                stringResource(R.string.start_time),
                Modifier
                    .weight(0.45f)
                    .padding(start = 8.dp)
            )
        }
        DatePicker(
            date.startDateTime,
            showTime = true,
            enabled = true,
            onDateChange = {
                it?.run {
                    // A non-null pick replaces startDateTime. run returns the callback's Unit,
                    // which is non-null, so the elvis branch fires only when the picker reports
                    // null, and that clears the start. Either way exactly one callback is made.
                    onSupplyDateChange(date.copy(startDateTime = it))
                } ?: onSupplyDateChange(date.copy(startDateTime = null))
            }
        )
    }
    Column {
        Row(Modifier.fillMaxWidth()) {
            InputLabel(
                stringResource(R.string.end_date),
                Modifier.weight(0.55f)
            )
            InputLabel(
                stringResource(R.string.end_time),
                Modifier
                    .weight(0.45f)
                    .padding(start = 8.dp)
            )
        }
        DatePicker(
            date.endDateTime,
            showTime = true,
            enabled = true,
            onDateChange = {
                it?.run {
                    // Same pattern as the start picker. For example, clearing the end sends
                    // date.copy(endDateTime = null), and startDateTime is copied over unchanged.
                    onSupplyDateChange(date.copy(endDateTime = it))
                } ?: onSupplyDateChange(date.copy(endDateTime = null))
            }
        )
        if (validation.isInvalid()) {
            InputError(validation.message().orEmpty())
        }
    }
}

@Composable
fun SupplyWriteView(
    state: MessageWriteStep,
    supplyMessage: SupplyFormFields,
    showErrorNotice: Boolean,
    onFormValueChanged: (SupplyFormFields) -> Unit,
    onValidationChanged: ((validate: () -> Boolean) -> Unit)?,
    showScheduleMsgDialog: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // The two requesters are remembered, so the same instances survive recomposition. The title's
    // focusProperties points next at the message area, which ImeAction.Next on the title relies
    // on.
    val (titleFocusRequester, messageFocusRequester) = remember { FocusRequester.createRefs() }
    // The rules are rebuilt on each recomposition. The title needs at least one character. The
    // message needs 1 to 10000 characters. supplyDate uses addValidation with its own message.
    // Error texts are read from context resources.
    val formValidator = validator<SupplyFormFields> {
        field(SupplyFormFields::title) {
            minLength(1, context.getString(R.string.error_required))
        }
        field(SupplyFormFields::message) {
            minLength(1, context.getString(R.string.error_required))
            maxLength(10000, context.getString(R.string.error_max_length))
        }
        field(SupplyFormFields::supplyDate) {
            addValidation(context.getString(R.string.error_required_supply_date))
        }
        // scheduledAt is registered with optionalField rather than field, and its rule rejects
        // times in the past.
        optionalField(SupplyFormFields::scheduledAt) {
            notInPast(context.getString(R.string.error_past_date))
        }
    }
    // The form state is seeded with supplyMessage, and all field edits below go through it.
    val formState = rememberFormState(supplyMessage)

    // Reports every change of the form value to the caller
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value when collection starts, so the caller also receives
        // the seeded value once. It skips values equal to the previous one. Because the effect is
        // keyed on Unit, the onFormValueChanged captured at first composition is the one that
        // keeps being called.
        snapshotFlow { formState.value }
            .onEach { onFormValueChanged(formState.value) }
            .launchIn(this)
    }

    Step(stringResource(state.title.id, *state.title.formatArgs)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .imePadding()
                // Tapping outside an input clears the focus
                .pointerInput(Unit) {
                    // Focus is cleared on press, not on release. awaitRelease then suspends until
                    // the touch ends.
                    detectTapGestures(onPress = {
                        focusManager.clearFocus()
                        awaitRelease()
                    })
                },
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Form(formState, formValidator) {
                // This is a lambda rather than a Boolean, so each call validates the form at that
                // moment and not at creation time.
                val isValid = { validate() }
                // The validate lambda is handed to the caller once, when this block first enters
                // composition. The caller can invoke it later to check the values current at that
                // moment.
                LaunchedEffect(Unit) {
                    onValidationChanged?.invoke(isValid)
                }
                field(SupplyFormFields::title) {
                    // The title is capped at 100 characters by the input itself, while the
                    // validator only checks that it is not empty.
                    TextInput(
                        placeholder = { Text(stringResource(R.string.hint_title)) },
                        modifier = Modifier
                            .focusRequester(titleFocusRequester)
                            .focusProperties { next = messageFocusRequester },
                        value = valueAsState().value,
                        onValueChange = { title -> onValueChange(title) },
                        errorText = error.message(),
                        maxLength = 100,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = true,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )
                }
                field(SupplyFormFields::message) {
                    // No length cap is passed here, so the 10000-character limit on the message is
                    // enforced only by the validator.
                    TextArea(
                        placeholder = stringResource(R.string.hint_message),
                        value = valueAsState().value,
                        onValueChange = { content -> onValueChange(content) },
                        error = error.message(),
                        focusRequester = messageFocusRequester,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = true,
                            imeAction = ImeAction.Default
                        )
                    )
                }
                Column {
                    field(SupplyFormFields::attachments) {
                        AttachmentsInput(valueAsState().value, onAttachmentsChange = { onValueChange(it) })
                    }
                }
                // A picker is drawn only when the value is a SupplyDate.SelectedDate. Any other
                // SupplyDateChoice value renders nothing for this field. The field's error is
                // forwarded so SupplyDatePicker can show it.
                field(SupplyFormFields::supplyDate) {
                    val supplyDate by valueAsState()
                    (supplyDate as? SupplyDate.SelectedDate)?.let { selectedDate ->
                        SupplyDatePicker(selectedDate, { onValueChange(it) }, error)
                    }
                }
                field(SupplyFormFields::tags) {
                    val tags by valueAsState()
                    Row {
                        // Removing a chip writes back tags minus that tag. Tapping a chip is the
                        // only way to change this field here.
                        tags.forEach { tag ->
                            TagChip(tag) { removed -> onValueChange(tags - removed) }
                        }
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The summary uses the step's channel name and targets, with the type fixed to
                    // DYNAMICSUPPLY. Taps are forwarded to onClickSummaryLine.
                    MessageSummaryLine(
                        state.channel.name,
                        state.config.targets,
                        MsgTypeEnum.DYNAMICSUPPLY,
                        false,
                        onClickSummaryLine
                    )
                    // Each switch is bound directly to a boolean field, and a toggle writes the
                    // new value through onValueChange.
                    AdvancedSettings {
                        field(SupplyFormFields::notificationDisabled) {
                            val notificationDisabled by valueAsState()
                            Switch(checked = notificationDisabled, onCheckedChange = { onValueChange(it) })
                        }
                        field(SupplyFormFields::repliesDisabled) {
                            val repliesDisabled by valueAsState()
                            Switch(checked = repliesDisabled, onCheckedChange = { onValueChange(it) })
                        }
                    }
                    // The 16dp bottom spacer sits here when no notice is shown, and after the
                    // notice otherwise. Either way, exactly one spacer ends the screen.
                    if (!showErrorNotice) {
                        Spacer(Modifier.padding(bottom = 16.dp))
                    }
                }
                if (showErrorNotice) {
                    NoticeView(NoticeView.NoticeColor.NEGATIVE, stringResource(R.string.message_write_supply_notice))
                    Spacer(Modifier.padding(bottom = 16.dp))
                }
                // The dialog is composed only while the shared flag is true. Dismissing it sets
                // the flag to false. Confirming first writes the chosen time through
                // onValueChange, then runs isValid. onSubmit is called only if that check passes.
                // On confirm, this code never resets the flag, so the dialog stays composed after
                // a failed check.
                if (showScheduleMsgDialog.value) {
                    field(SupplyFormFields::scheduledAt) {
                        ScheduleMessageDialog(
                            valueAsState().value,
                            { showScheduleMsgDialog.value = false },
                            { time ->
                                onValueChange(time)
                                if (isValid()) {
                                    onSubmit()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * A chip that is never shown as selected. A click anywhere on it calls onRemove with its own tag,
 * so the close icon is only visual and has no content description. The opt-in is needed because
 * this material FilterChip is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TagChip(
    tag: String,
    onRemove: (String) -> Unit
) {
    FilterChip(
        selected = false,
        onClick = { onRemove(tag) },
        modifier = Modifier.padding(horizontal = 2.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary
        ),
        trailingIcon = { Icon(Icons.Default.Close, contentDescription = null) }
    ) {
        // The tag text is limited to one line.
        Text(tag, maxLines = 1, style = MaterialTheme.typography.body2)
    }
}
