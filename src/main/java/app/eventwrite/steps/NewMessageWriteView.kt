/*
 * Renders the new-message writing step as a Compose form over UpdateMsgFormFields, with title,
 * message, attachments, two checkboxes, a summary line, a failure notice and a schedule dialog. A
 * validator built from string resources and a remembered form state feed the Form wrapper, and a
 * snapshot flow forwards every change of the form value to onFormValueChanged. Through
 * onIsSendingChanged the caller receives, once, a lambda that validates the form on demand. The
 * schedule dialog writes scheduledAt and calls onSubmit only when the whole form validates. The
 * caller controls the dialog's visibility through the shared showScheduleMsgDialog state, which
 * this view sets to false on dismiss, and shows a send failure through sendFailed.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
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
import app.compose.AttachmentsInput
import app.compose.Checkbox
import app.compose.MessageSummaryLine
import app.compose.NoticeView
import app.compose.RichTextInput
import app.compose.TextInput
import validation.Form
import validation.ValidationResult
import validation.field
import validation.rememberFormState
import app.form.compose.Step
import validation.maxLength
import validation.minLength
import validation.optionalField
import validation.validator
import app.message.form.UpdateMsgFormFields
import validation.notInPast
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.view.NoticeView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * updateMsgFormFields only seeds the form state. onIsSendingChanged may be null, in which case the
 * caller never gets a validity check. state supplies the step title's resource and format
 * arguments, the channel name and the target list for the summary line.
 */
@Composable
fun NewMessageWriteView(
    state: MessageWriteStep,
    updateMsgFormFields: UpdateMsgFormFields,
    sendFailed: Boolean,
    onIsSendingChanged: ((() -> Boolean) -> Unit)?,
    showScheduleMsgDialog: MutableState<Boolean>,
    onSubmit: () -> Unit,
    onFormValueChanged: (UpdateMsgFormFields) -> Unit,
    onClickSummaryLine: () -> Unit,
) {
    // The context reads the error strings while the validator is built. The validator is not
    // wrapped in remember, so it is rebuilt on every recomposition.
    val context = LocalContext.current
    // The title is required. The message must be 1 to 1000 characters. scheduledAt may be absent,
    // and is checked only when present.
    val validator = validator<UpdateMsgFormFields> {
        field(UpdateMsgFormFields::title) {
            minLength(1, context.getString(R.string.form_error_required))
        }

        field(UpdateMsgFormFields::message) {
            minLength(1, context.getString(R.string.form_error_required))
            // The title has no maximum here; its 100-character limit is set only on the title
            // input below.
            maxLength(1000, context.getString(R.string.form_error_long_string))
        }

        optionalField(UpdateMsgFormFields::scheduledAt) {
            notInPast(context.getString(R.string.form_error_enter_valid_date))
        }
    }
    // Every field binding below reads and writes this single state object, and the snapshot flow
    // below observes it.
    val form = rememberFormState(initialValue = updateMsgFormFields)

    // Keyed on Unit, so the collector starts once while the view stays composed. snapshotFlow
    // emits the current value as soon as collection starts, so the caller gets the initial fields
    // right away, then gets each later value that differs from the one before. onEach reads
    // form.value again rather than using the emitted item.
    LaunchedEffect(Unit) {
        snapshotFlow { form.value }
            .onEach { onFormValueChanged(form.value) }
            .launchIn(this)
    }

    val focusManager = LocalFocusManager.current

    // Destructures two FocusRequesters. remember keeps the same pair across recompositions, which
    // the focusProperties link between title and message depends on.
    val (titleFocus, messageFocus) = remember { FocusRequester.createRefs() }

    Step(title = stringResource(id = state.title.id, *state.title.formatArgs)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .imePadding()
                .pointerInput(Unit) {
                    // Any press inside the column clears focus, which closes the soft keyboard,
                    // before the release is awaited.
                    detectTapGestures(
                        onPress = {
                            focusManager.clearFocus()
                            tryAwaitRelease()
                        },
                    )
                },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Inside this scope, validate and the field bindings come from the Form wrapper, using
            // the form state and the validator built above.
            Form(state = form, validator) {
                // A lambda rather than a Boolean, so each call validates the form at that moment
                // (and from then on shows its errors).
                val isValid = { validate() }

                // Hands the caller a check whether the form can be submitted
                LaunchedEffect(Unit) {
                    // Because the effect is keyed on Unit, a different onIsSendingChanged passed
                    // in a later recomposition is never invoked. The lambda it receives still
                    // calls validate on this form.
                    onIsSendingChanged?.invoke(isValid)
                }

                // Inside each field block, value, onValueChange and error belong to the named
                // property. The title's IME Next action moves focus to the message input through
                // the next focus property.
                field(UpdateMsgFormFields::title) {
                    TextInput(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        modifier = Modifier
                            .focusRequester(titleFocus)
                            .focusProperties { next = messageFocus },
                        errorText = error.message(),
                        label = stringResource(R.string.message_title),
                        maxLength = 100,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = true,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )
                }

                // The rich text input takes its focus requester directly, so it is the target of
                // the title's next focus move.
                field(UpdateMsgFormFields::message) {
                    RichTextInput(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        errorText = error.message(),
                        label = stringResource(R.string.message),
                        focusRequester = messageFocus,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            autoCorrect = true,
                            imeAction = ImeAction.Default,
                        ),
                    )
                }

                Column {
                    // Attachments have no rule in the validator, so they never block validation.
                    field(UpdateMsgFormFields::attachments) {
                        AttachmentsInput(
                            attachments = value,
                            onAttachmentsChange = { onValueChange(it) },
                        )
                    }
                }

                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Shows the channel name and the configured targets with the message type
                    // fixed to MESSAGE. Any click on it is handed to onClickSummaryLine.
                    MessageSummaryLine(
                        channelName = state.channel.name,
                        quickList = state.config.targets,
                        msgType = MsgTypeEnum.MESSAGE,
                        hideChannelIcon = false,
                        onComponentClick = onClickSummaryLine,
                    )

                    AdvancedSettings {
                        // Both checkboxes are bound to Boolean fields that the validator does not
                        // check, so toggling them never produces an error.
                        field(UpdateMsgFormFields::notificationDisabled) {
                            Checkbox(
                                checked = value,
                                onCheckedChange = { onValueChange(it) },
                                content = { Text(stringResource(R.string.eventwrite_notification_disabled)) },
                            )
                        }
                        field(UpdateMsgFormFields::repliesDisabled) {
                            Checkbox(
                                checked = value,
                                onCheckedChange = { onValueChange(it) },
                                content = { Text(stringResource(R.string.eventwrite_replies_disabled)) },
                            )
                        }
                    }

                    // The 16 dp bottom spacer appears exactly once. It sits here when sending has
                    // not failed, or after the failure notice below when it has.
                    if (!sendFailed) {
                        Spacer(modifier = Modifier.padding(bottom = 16.dp))
                    }
                }

                if (sendFailed) {
                    // Shows the send-failed notice in the negative color, above the same bottom
                    // spacing.
                    NoticeView(NoticeView.NoticeColor.NEGATIVE, stringResource(R.string.msg_send_failed_try_again))
                    Spacer(modifier = Modifier.padding(bottom = 16.dp))
                }

                // The scheduledAt input is composed only while the dialog is shown. onDismiss only
                // hides the dialog and leaves any date already set.
                if (showScheduleMsgDialog.value) {
                    // onScheduleAction stores the chosen date first, so the validation that
                    // follows includes the notInPast rule on it. If any field fails, onSubmit is
                    // not called and the errors become visible. In neither case does this block
                    // hide the dialog.
                    field(UpdateMsgFormFields::scheduledAt) {
                        ScheduleMessageDialog(
                            dateTime = value,
                            onDismiss = { showScheduleMsgDialog.value = false },
                            onScheduleAction = {
                                onValueChange(it)
                                if (isValid()) onSubmit()
                            },
                        )
                    }
                }
            }
        }
    }
}
