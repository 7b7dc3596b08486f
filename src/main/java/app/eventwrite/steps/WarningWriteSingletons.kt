/*
 * Holds the Compose renderers for the warning form, each a lambda over a FieldScope keyed by
 * WarningFormFields. Every field lambda reads the current value through valueAsState and sends
 * edits back through onValueChange, so the scope holds the state and the lambda only draws it.
 * Because they are vals of an object, every caller shares the same lambda instances. Error output
 * for the date field goes through errorLabelLambda.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.DatePicker
import app.compose.FilePickerComponent
import app.compose.InputError
import app.compose.InputLabel
import app.compose.RichTextInput
import app.compose.SwitchButton
import app.message.form.WarningFormFields
import fileselect.SelectedFile
import validation.ErrorText
import validation.FieldScope
import java.time.LocalDateTime

internal object WarningWriteSingletons {
    // Fills the field with a fixed resource text.
    val resourceFieldLambda: @Composable (FieldScope<WarningFormFields, String>) -> Unit = {
        val sourceCode = stringResource(R.string.warningExtSourceCode)
        LaunchedEffect(sourceCode) {
            // LaunchedEffect is keyed on the resolved string, so the value is pushed on first
            // composition and again only when the resource text changes, not on every
            // recomposition.
            it.onValueChange(sourceCode)
        }
    }
    val errorTextLambda: @Composable (String) -> Unit = {
        InputError(it)
    }
    /**
     * The label comes from a string resource. The error message is passed to RichTextInput
     * unchanged, so it may be null.
     */
    val textFieldLambda: @Composable (FieldScope<WarningFormFields, String>) -> Unit = {
        val text = stringResource(R.string.redactedVideoEventDescription)
        val value = it.valueAsState().value
        val error = it.error.message()
        RichTextInput(
            value = value,
            onValueChange = { newValue -> it.onValueChange(newValue) },
            errorText = error,
            label = text,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                imeAction = ImeAction.Default
            )
        )
    }
    /**
     * The documents label and picker are always drawn. The error line appears only while the field
     * is invalid.
     */
    val fileListLambda: @Composable (FieldScope<WarningFormFields, List<SelectedFile>>) -> Unit = {
        InputLabel(stringResource(R.string.fieldLabelDocuments))
        FilePickerComponent(
            selectedFiles = it.valueAsState().value,
            onFilesSelected = { files ->
                it.onValueChange(files)
            })
        if (it.error.isInvalid()) {
            // fieldErrorMessage can still return null when the field is invalid, so an empty string
            // keeps InputError supplied with a String.
            val message = it.error.message()
            InputError(message ?: "")
        }
    }
    /**
     * This is the renderer that dateFieldLambda passes to ErrorText.
     */
    val errorLabelLambda: @Composable (String) -> Unit = {
        InputError(it)
    }
    val dateFieldLambda: @Composable (FieldScope<WarningFormFields, LocalDateTime?>) -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 0.55 and 0.45 sum to 1 and split the full row width. On a 400dp row the
            // date label gets 220dp and the time label 180dp. The time label's 8dp start padding
            // lies inside its 180dp.
            InputLabel(
                stringResource(R.string.fieldLabelDate),
                Modifier.weight(.55f)
            )
            InputLabel(
                stringResource(R.string.fieldLabelTime),
                Modifier.weight(0.45f).padding(start = 8.dp)
            )
        }
        DatePicker(
            it.valueAsState().value,
            showTime = true,
            onDateChange = { newDate ->
                it.onValueChange(newDate)
            })
        ErrorText(it.error, errorLabelLambda)
    }
    /**
     * This and toggleLambda differ only in their label resource. Both bind a Boolean field to a
     * SwitchButton.
     */
    val checkboxLambda: @Composable (FieldScope<WarningFormFields, Boolean>) -> Unit = {
        SwitchButton(
            stringResource(R.string.confidentialityIndicator),
            it.valueAsState().value,
        ) { isChecked ->
            it.onValueChange(isChecked)
        }
    }
    val toggleLambda: @Composable (FieldScope<WarningFormFields, Boolean>) -> Unit = {
        SwitchButton(
            stringResource(R.string.redactedVideoIndicator),
            it.valueAsState().value
        ) { isChecked ->
            it.onValueChange(isChecked)
        }
    }
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services do not
     * announce it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.warningIcon),
            contentDescription = null
        )
    }
}
