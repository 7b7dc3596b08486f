/*
 * Shows the form's content field as a rich text input driven by the field scope.
 */
package app.eventwrite.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.RichTextInput
import validation.FieldScope
import app.message.form.EventFormFields

@Composable
internal fun FieldScope<EventFormFields, String>.ContentField(focusRequester: FocusRequester) {
  // The shown text always comes from form state, every edit returns through onValueChange, and the
  // field's error supplies errorText.
  RichTextInput(
    value = value,
    onValueChange = { content -> onValueChange(content) },
    errorText = error.message(),
    label = stringResource(id = R.string.animate_message_content_hint),
    focusRequester = focusRequester,
  )
}
