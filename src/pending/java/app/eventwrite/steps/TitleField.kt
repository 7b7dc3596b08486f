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
 * Title input is one line of at most 100 characters. Focus moves on to nextFocus.
 */
@Composable
internal fun FieldScope<EventFormFields, String?>.TitleField(
  focusRequester: FocusRequester,
  nextFocus: FocusRequester) {
  // The text shown comes from the form state, so every edit goes through set. Errors are turned
  // into a message by fieldErrorMessage.
  TextInput(
    text = state().value,
    onValueChange = { title -> set(title) },
    modifier = Modifier
      .focusRequester(focusRequester)
      .focusProperties { next = nextFocus },
    error = fieldErrorMessage(error().value),
    label = stringResource(id = R.string.message_write_title_hint),
    maxLength = 100,
    singleLine = true,
    keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.Sentences,
      autoCorrect = true,
      imeAction = ImeAction.Default
    )
  )
}
