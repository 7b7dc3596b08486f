/*
 * Holds ready-made composable lambdas for survey form widgets. Each lambda only forwards to the
 * Content function of a matching nested object. The field-bound widgets read the current value
 * from a FieldScope through valueAsState. They hand user edits back through a small Function1
 * class that calls field.onValueChange, so the FieldScope stays the one place that holds the
 * value. The save-button and answer-list lambdas are bound to no field.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.FilePickerComponent
import app.compose.InputError
import app.compose.InputLabel
import app.compose.SwitchButton
import app.message.form.SurveyFormFields
import fileselect.SelectedFile
import validation.FieldScope


object SurveyWriteSingletons {
    
    /**
     * Shows a label and the file picker seeded with the field's current files. An error line
     * appears below them only while the field's error reports invalid.
     */
    val fileListLambda: @Composable (FieldScope<SurveyFormFields, List<SelectedFile>>) -> Unit =
        { FilesFieldContent.Content(it) }
    object FilesFieldContent {
        @Composable
        fun Content(field: FieldScope<SurveyFormFields, List<SelectedFile>>) {
            InputLabel(
                text = stringResource(R.string.field_files)
            )
            FilePickerComponent(
                selectedFiles = field.valueAsState().value,
                onFilesSelected = FilesChangeCallback(field)
            )
            if (field.error.isInvalid()) {
                // A null message still shows an InputError, with empty text.
                InputError(
                    field.error.message() ?: ""
                )
            }
        }
    
        /**
         * invoke only delegates to onFilesChanged, which passes the list coming from the picker to
         * the field unchanged.
         */
        class FilesChangeCallback(
            private val field: FieldScope<SurveyFormFields, List<SelectedFile>>
        ) : Function1<List<SelectedFile>, Unit> {
            override fun invoke(files: List<SelectedFile>) {
                onFilesChanged(files)
            }
            fun onFilesChanged(files: List<SelectedFile>) {
                field.onValueChange(files)
            }
        }
    }
    
    /**
     * The checkbox and switch lambdas differ only in their title string. Both render a
     * SwitchButton bound to a Boolean field.
     */
    val checkboxLambda: @Composable 
                            (FieldScope<SurveyFormFields, Boolean>) -> Unit =
        { CheckboxContent.Content(it) }
    object CheckboxContent {
        @Composable
        fun Content(field: FieldScope<SurveyFormFields, Boolean>) {
            SwitchButton(
                title = stringResource(R.string.field_checkbox),
                checked = field.valueAsState().value,
                onCheckedChange = CheckboxChangeCallback(field)
            )
        }
    
        /**
         * A new callback instance is built on each composition of Content, wrapping the same
         * field.
         */
        class CheckboxChangeCallback(
            private val field: FieldScope<SurveyFormFields, Boolean>
        ) : Function1<Boolean, Unit> {
            override fun invoke(checked: Boolean) {
                onCheckedChange(checked)
            }
            fun onCheckedChange(checked: Boolean) {
                field.onValueChange(checked)
            }
        }
    }
    
    val switchLambda: @Composable 
                            (FieldScope<SurveyFormFields, Boolean>) -> Unit =
        { SwitchContent.Content(it) }
    object SwitchContent {
        @Composable
        fun Content(field: FieldScope<SurveyFormFields, Boolean>) {
            SwitchButton(
                title = stringResource(R.string.field_switch),
                checked = field.valueAsState().value,
                onCheckedChange = SwitchChangeCallback(field)
            )
        }
    
        class SwitchChangeCallback(
            private val field: FieldScope<SurveyFormFields, Boolean>
        ) : Function1<Boolean, Unit> {
            override fun invoke(checked: Boolean) {
                onCheckedChange(checked)
            }
            fun onCheckedChange(checked: Boolean) {
                field.onValueChange(checked)
            }
        }
    }
    
    /**
     * Receives the RowScope as this and passes it on, but Content draws only the save label text.
     */
    val buttonLambda: @Composable RowScope.() -> Unit =
        { OutlinedButtonContent.Content(this) }
    object OutlinedButtonContent {
        @Composable
        fun Content(buttonScope: RowScope) {
            Text(text = stringResource(id = R.string.save))
        }
    }
    
    /**
     * Renders the answer input with answers taken from a freshly built SurveyFormFields, not from
     * any shared form.
     */
    val listLambda: @Composable () -> Unit =
        { EmptyTextFieldContent.Content() }
    object EmptyTextFieldContent {
        @Composable
        fun Content() {
            // The FocusRequester is created inside the call with no remember, so each
            // recomposition gets a new one.
            SurveyQuestionInput(
                answers = SurveyFormFields().answers,
                externalFocusRequester = FocusRequester(),
                onAnswersChanged = ItemsIgnoreCallback
            )
        }
    
        /**
         * A single shared instance. Edits to the answers reach no state, so the answers passed in
         * stay those of the freshly built SurveyFormFields.
         */
        object ItemsIgnoreCallback : Function1<List<String>, Unit> {
            override fun invoke(items: List<String>) {
                onItemsChanged(items)
            }
            fun onItemsChanged(items: List<String>) {
                // ignore
            }
        }
    }
}
