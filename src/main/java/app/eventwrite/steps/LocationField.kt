/*
 * Renders the single-line location text input bound to a form field. The input shows the field's
 * value and error message, and edits go back through LocationChangeHandler. Input is capped at 150
 * characters, with sentence capitalization, autocorrect and a Next keyboard action.
 * focusSelfRequester lets other code focus this input. The focusProperties block makes
 * focusNextRequester the next focus target.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.TextInput
import app.message.form.EventFormFields
import validation.FieldScope

internal class LocationField(
    private val focusSelfRequester: FocusRequester,
    private val focusNextRequester: FocusRequester
) {
    @Composable
    fun Content(field: FieldScope<EventFormFields, String>) {
        TextInput(
            value = field.value,
            onValueChange = LocationChangeHandler(field),
            errorText = field.error.message(),
            label = stringResource(R.string.location_field_label),
            placeholder = null,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true
            ),
            maxLength = 150,
            singleLine = true,
            modifier = Modifier
                .padding(0.dp)
                .focusRequester(focusSelfRequester)
                .focusProperties(remember(focusNextRequester) {
                    // Keyed on focusNextRequester, so the same applier survives recomposition and
                    // is rebuilt only when a different requester is passed in.
                    FocusPropertiesApplier(
                        focusNextRequester
                    )
                }),
        )
    }
}
