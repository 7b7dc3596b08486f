/*
 * Renders the comment step of the registration form as a single multi-line text input bound to the
 * form's comment. The composable holds no state of its own: every edit goes to onSetComment, and
 * the new text comes back through registrationForm on recomposition. A length warning appears as
 * helper text once the comment passes 10000 characters.
 */
package ui.registration.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.compose.TextInput
import app.form.compose.Step
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationForm

@Composable
fun CommentStepView(
  registrationForm: EventRegistrationForm,
  onSetComment: (String) -> Unit,
) {
  val focusManager = LocalFocusManager.current
  val comment = registrationForm.comment

  // A null comment counts as empty, and the check is strictly greater than, so a comment of
  // exactly 10000 characters shows no message while one of 10001 shows it.
  val helper = if ((comment ?: "").count() > 10000) {
    stringResource(R.string.form_max_length_message)
  } else {
    null
  }

  Step(title = stringResource(R.string.comment)) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(top = 24.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // Pressing Done clears focus from the field rather than moving it elsewhere, and a null
      // helper shows no helper text at all.
      TextInput(
        value = registrationForm.comment ?: "",
        onValueChange = onSetComment,
        modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 150.dp),
        label = stringResource(R.string.type_comment),
        helper = helper,
        placeholder = null,
        maxLength = 10000,
        keyboardOptions = KeyboardOptions(
          capitalization = KeyboardCapitalization.Sentences,
          imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
          onDone = { focusManager.clearFocus() },
        ),
      )
    }
  }
}
