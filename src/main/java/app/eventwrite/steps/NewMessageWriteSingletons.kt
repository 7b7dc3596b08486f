/*
 * Renders three inputs of a message form: an attachment picker, a save-draft switch and a
 * send-under-invitee-name switch. Each input is a private object function that takes a FieldScope
 * over UpdateMsgFormFields. A top-level receiver lambda passes its receiver to that function.
 * Values are read through valueAsState, and user edits go back through onValueChange.
 */
package app.eventwrite.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import validation.FieldScope
import app.compose.FilePickerComponent
import app.compose.InputError
import app.compose.InputLabel
import app.compose.SwitchButton
import app.message.form.UpdateMsgFormFields
import fileselect.SelectedFile

// --- NewMessageWrite step ---
private object FilesFieldLambda {
    @Composable
    fun FilesContent(field: FieldScope<UpdateMsgFormFields, List<SelectedFile>>) {
        InputLabel(stringResource(R.string.attachment))
        // The picker shows the list that valueAsState currently holds, and each new selection is
        // passed straight to onValueChange as a method reference.
        FilePickerComponent(
            selectedFiles = field.valueAsState().value,
            onFilesSelected = field::onValueChange
        )
        // The error row shows only while the field is invalid. A null message still shows the row, with
        // an empty string.
        if (field.error.isInvalid()) {
            InputError(field.error.message() ?: "")
        }
    }
}

private object CheckboxLambda {
    @Composable
    fun CheckboxContent(field: FieldScope<UpdateMsgFormFields, Boolean>) {
        // Works like ToggleContent but with a different label: the switch shows the field's
        // current Boolean and sends each flipped value to onValueChange.
        SwitchButton(stringResource(R.string.save_my_draft), field.valueAsState().value) {
            field.onValueChange(it)
        }
    }
}

private object ToggleLambda {
    @Composable
    fun ToggleContent(field: FieldScope<UpdateMsgFormFields, Boolean>) {
        SwitchButton(stringResource(R.string.send_under_invitee_name), field.valueAsState().value) {
            field.onValueChange(it)
        }
    }
}

/**
 * Inside the lambda, this is the FieldScope receiver, which is handed on to FilesContent, so
 * callers can use the lambda wherever a receiver-style field content slot is expected.
 */
internal val filesLambda: @Composable FieldScope<UpdateMsgFormFields, List<SelectedFile>>.() -> Unit = {
    FilesFieldLambda.FilesContent(this)
}

internal val checkboxLambda: @Composable FieldScope<UpdateMsgFormFields, Boolean>.() -> Unit = {
    CheckboxLambda.CheckboxContent(this)
}

internal val toggleLambda: @Composable FieldScope<UpdateMsgFormFields, Boolean>.() -> Unit = {
    ToggleLambda.ToggleContent(this)
}
