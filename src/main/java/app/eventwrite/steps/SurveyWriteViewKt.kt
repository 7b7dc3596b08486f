/*
 * Builds the survey step of a message composer: a form for the title, the message, the answer
 * options, attachments, advanced flags and an optional schedule time. SurveyWriteView keeps one
 * form state seeded from newMessage and sends every later value of it to onFormValueChanged.
 * SurveyQuestionInput never edits its list in place; it passes a changed copy to its callback, and
 * the parent feeds it back through the answers field. A validation lambda goes to
 * onScheduleRequested once. The schedule dialog stores the chosen time and then submits only if
 * that lambda reports a valid form.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.view.NoticeView
import app.compose.AppTheme
import app.compose.MessageSummaryLine
import app.compose.NoticeView
import app.compose.OutlinedAppButton
import app.compose.TextArea
import app.compose.TextInput
import app.form.compose.Step
import app.compose.AttachmentsInput
import app.compose.Checkbox
import validation.field
import validation.Form
import validation.rememberFormState
import validation.ValidationResult
import validation.maxLength
import validation.minLength
import validation.optionalField
import validation.validator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.message.form.SurveyFormFields
import validation.notInPast

/****
 * Composable used to write a survey body message
 * @param answers list of survey answers to update.
 * @param externalFocusRequester focus requester of the first answer
 * @param onAnswersChanged called with the updated answers when an answer has changed or a new one is added
 */
@Composable
    fun SurveyQuestionInput(answers : List<String>, externalFocusRequester : FocusRequester, onAnswersChanged: (List<String>) -> Unit) {
        // Create a FocusRequester for each answer to manage focus for each TextInput
        val focusRequesters = remember(answers.size) {
            // The requesters are remembered against answers.size, so adding an answer builds a
            // fresh list of the new length. Entry 0 only keeps the indexes aligned, because the
            // first row uses externalFocusRequester.
            List(answers.size) { FocusRequester() }
        }
        val focusManager = LocalFocusManager.current
        // Adds a new empty answer
        val addAnswer = { onAnswersChanged(answers + "") }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(Modifier.padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.ic_info), "Info", tint = AppTheme.colors.textSecondary)
                Text(
                    text = stringResource(R.string.message_details_survey_title),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppTheme.colors.textSecondary,
                    maxLines = 2
                )
            }


                // Row for each answer with its own FocusRequester
                answers.forEachIndexed { idx, answer ->
                    val imeAction = if (idx == answers.lastIndex) ImeAction.Done else ImeAction.Next
                    val focusRequester = if (idx == 0) externalFocusRequester else focusRequesters[idx]
                    // Only the first row shows a label, so the whole answer block reads as one
                    // labelled group.
                    val label = if (idx == 0) stringResource(R.string.title) else null
                    Row {
                        TextInput(
                            value = answer,
                            onValueChange = { newAnswer ->
                                val updatedAnswers = answers.toMutableList().apply {
                                    // The edit goes into a copy, and the index stays valid because
                                    // rows come from the same list. Editing row 1 of ["Yes","No"]
                                    // to "Maybe" reports ["Yes","Maybe"].
                                    this[idx] = newAnswer
                                }
                                onAnswersChanged(updatedAnswers)
                            },
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .focusRequester(focusRequester),
                            errorText = null,
                            placeholder = null,
                            label = label,
                            leadingIcon = {
                                // Letter prefix (A, B, C...) of the answer
                                if (idx < 26) {
                                    Text(
                                        text = "${'A' + idx}:",
                                        modifier = Modifier.padding(start = 8.dp),
                                        color = AppTheme.colors.textSecondary
                                    )
                                }
                            },
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Sentences,
                                autoCorrect = true,
                                imeAction = imeAction
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { focusManager.clearFocus() },
                                onNext = {
                                    if (idx < answers.lastIndex) {
                                        // The guard and getOrNull mean Next on the last row does
                                        // nothing here, and that row uses Done anyway. On other
                                        // rows it moves focus to the next requester, which is
                                        // never the external one.
                                        focusRequesters.getOrNull(idx + 1)?.requestFocus()
                                    }
                                }
                            ),
                            singleLine = true
                        )
                    }
                }
                // A tap appends one empty answer through the parent callback.
                OutlinedAppButton(onClick = { addAnswer() }, modifier = Modifier.padding(top = 8.dp)) {
                }
        }
    }


/**
 * Fills one Step with the survey form, keeping the caller's copy of SurveyFormFields in step with
 * each edit. It also hands the caller a validity check for scheduling and shows the schedule
 * dialog while showScheduleMsgDialog is true.
 */
@Composable
fun SurveyWriteView(state: MessageWriteStep, newMessage : SurveyFormFields, isScheduled : Boolean, onFormValueChanged : (SurveyFormFields) -> Unit, onScheduleRequested : ((() -> Boolean) -> Unit)?, showScheduleMsgDialog : MutableState<Boolean>, onSubmit : () -> Unit, onClickSummaryLine: () -> Unit) {
 val context = LocalContext.current
 // Title and message must each have at least one character, and the message may have at most 3000.
 // A scheduled time, when present, must not be in the past. Answers are registered with no rules.
 val validator = validator<SurveyFormFields> {
  field(SurveyFormFields::title) {
   minLength(1, context.getString(R.string.error_field_required))
  }
  field(SurveyFormFields::message) {
   minLength(1, context.getString(R.string.error_field_required))
   maxLength(3000, context.getString(R.string.error_field_max_length))
  }
  optionalField(SurveyFormFields::answers) {}
  optionalField(SurveyFormFields::scheduledAt) {
   notInPast(context.getString(R.string.error_field_past_date))
  }
 }
 val newMessageForm = rememberFormState(newMessage)
 val focusManager = LocalFocusManager.current

 // Listen to the message content form to update the newMessage variable.
 LaunchedEffect(key1 = Unit) {
  snapshotFlow { newMessageForm.value }.onEach {
   // The callback reads the form state again rather than the emitted item. Both hold the value
   // that triggered the emission.
   onFormValueChanged(newMessageForm.value)
  }.launchIn(this)
 }

 // createRefs returns several requesters, and the first three are taken by destructuring.
 val (titleFocusRequester, messageFocusRequester, answersFocusRequester) = remember { FocusRequester.createRefs() }
 // The step title's format arguments are spread into the resource lookup.
 val title = stringResource(state.title.id, *state.title.formatArgs)
 Step(
  title = title,
  content = {
   Column(
    modifier = Modifier
     .fillMaxWidth()
     .padding(top = 8.dp)
     .imePadding()
     .pointerInput(Unit) {
      // Clear the focus when tapping outside of the inputs
      detectTapGestures(onPress = {
       focusManager.clearFocus()
       tryAwaitRelease()
      })
     },
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.Start
   ) {
    Form(newMessageForm, validator) {
     // This is a lambda rather than a value, so each call validates the form at that moment, not
     // at composition.
     val isFormValid = { validate() }
     LaunchedEffect(Unit) {
      // It runs once per entry into the Form scope. The caller keeps the lambda and can check
      // validity later, for example before opening the scheduler.
      onScheduleRequested?.invoke(isFormValid)
     }

     field(SurveyFormFields::title) {
      val error = this.error.message()
      val label = stringResource(R.string.message_write_title_hint)
      TextInput(
       value = valueAsState().value,
       onValueChange = { title -> onValueChange(title) },
       modifier = Modifier
        .focusRequester(titleFocusRequester)
        .focusProperties { next = messageFocusRequester },
       errorText = error,
       maxLength = 100,
       label = label,
       keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrect = true,
        imeAction = ImeAction.Next
       ),
       singleLine = true
      )
     }

     field(SurveyFormFields::message) {
      val label = stringResource(R.string.message_write_message_hint)
      // Reading valueAsState here lets the text area recompose when the message changes.
      val value = valueAsState().value
      TextArea(
       value = value,
       onValueChange = { content -> onValueChange(content) },
       error = error.message(),
       placeholder = null,
       label = label,
       focusRequester = messageFocusRequester,
       keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrect = true,
        imeAction = ImeAction.Default
       )
      )
     }

     field(SurveyFormFields::answers) {
      // The answer list flows down from the form, and each edited copy goes back through
      // onValueChange. The first answer gets this screen's requester.
      SurveyQuestionInput(valueAsState().value, answersFocusRequester) { list -> onValueChange(list) }
     }

     Column {
      // Attachments sit in their own Column, so the outer 24dp spacing treats them as one block.
      field(SurveyFormFields::attachments) { AttachmentsInput(value, ::onValueChange) }
     }

     Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {

      // The summary always describes a question message for the step's channel and targets.
      MessageSummaryLine(state.channel.name, state.config.targets, MsgTypeEnum.QUESTION, false, onClickSummaryLine)
      AdvancedSettings {
       field(SurveyFormFields::notificationDisabled) { Checkbox(value, ::onValueChange, content = { Text(stringResource(R.string.eventwrite_notification_disabled)) }) }
       field(SurveyFormFields::repliesDisabled) { Checkbox(value, ::onValueChange, content = { Text(stringResource(R.string.eventwrite_replies_disabled)) }) }
      }
      // When the message is scheduled, the notice below adds the bottom spacer instead, so the
      // spacer never appears twice.
      if (!isScheduled) {
       Spacer(Modifier.padding(bottom = 16.dp))
      }
     }

     if (isScheduled) {
      NoticeView(NoticeView.NoticeColor.NEGATIVE, stringResource(R.string.scheduled_message_notice))
      Spacer(Modifier.padding(bottom = 16.dp))
     }

     // The dialog exists only while the flag is set. Its dismiss callback clears the flag, which
     // removes it on the next composition.
     if (showScheduleMsgDialog.value) {
      field(SurveyFormFields::scheduledAt) {
       ScheduleMessageDialog(valueAsState().value, { showScheduleMsgDialog.value = false }) { time ->
        onValueChange(time)
        // The time is stored first, so the check runs after the new scheduledAt is in the form. If
        // the form is not valid, nothing is submitted.
        if (isFormValid()) {
         onSubmit()
        }
       }
      }
     }
    }
   }
  },
 )
}
