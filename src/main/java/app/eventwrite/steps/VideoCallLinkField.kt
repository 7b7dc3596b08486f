/*
 * Renders the single-line video-call link input bound to a form field. It shows the field's value
 * and error message and sends edits through VideoCallLinkChangeHandler. The keyboard offers a Done
 * action. The requester only lets other code move focus into this input, and no next focus target
 * is set here.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.TextInput
import app.message.form.EventFormFields
import validation.FieldScope

/**
 * Holds just the requester attached to this input. Unlike LocationField, it has no next target to
 * route focus onward.
 */
internal class VideoCallLinkField(
    private val focusRequester: FocusRequester
) {
    @Composable
    fun Content(field: FieldScope<EventFormFields, String>) {
        TextInput(
            value = field.value,
            onValueChange = VideoCallLinkChangeHandler(field),
            errorText = field.error.message(),
            label = stringResource(R.string.media_link_label),
            placeholder = null,
            singleLine = true,
            modifier = Modifier
                .padding(0.dp)
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
    }
}
