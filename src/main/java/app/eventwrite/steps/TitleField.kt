/*
 * Shows the single-line title input for the event form, bound to the field scope and wired into
 * focus order.
 */
package app.eventwrite.steps

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.ixretec.ixretec.R
import app.compose.TextInput
import validation.FieldScope
import app.message.form.EventFormFields

/**
 * focusRequester lets callers move focus into the title, and focusProperties sets nextFocus as the
 * next target, which goes with the keyboard's Next action. A maxLength of 100, sentence
 * capitalization and autocorrect are passed to the input.
 */
@Composable
internal fun FieldScope<EventFormFields, String>.TitleField(
  focusRequester: FocusRequester,
  nextFocus: FocusRequester) {
  // The text shown comes from the form state, so every edit goes through onValueChange. The
  // field's first error is its message.
  TextInput(
    value = value,
    onValueChange = { title -> onValueChange(title) },
    modifier = Modifier
      .focusRequester(focusRequester)
      .focusProperties { next = nextFocus },
    errorText = error.message(),
    label = stringResource(id = R.string.message_write_title_hint),
    maxLength = 100,
    singleLine = true,
    keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.Sentences,
      autoCorrect = true,
      imeAction = ImeAction.Next
    )
  )
}
