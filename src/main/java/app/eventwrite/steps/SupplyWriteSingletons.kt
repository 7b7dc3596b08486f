/*
 * Composable renderers for the supply write form, each taking a FieldScope that supplies the
 * field's current value, its validation error and an onValueChange callback. Every field renderer
 * reads scope.value into a shared input component and sends user edits back through
 * scope.onValueChange, so the caller owning the form keeps the state. Errors are shown only for
 * files and date.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.FilePickerComponent
import app.compose.InputError
import app.compose.InputLabel
import app.compose.SwitchButton
import app.compose.TagInputField
import app.message.form.SupplyDateChoice as SupplyDate
import app.message.form.SupplyFormFields
import validation.FieldScope
import fileselect.SelectedFile

/**
 * Composable field renderers used by the supply write screen.
 */
object SupplyWriteSingletons {

    /**
     * Each pick hands the picker's whole new list to onValueChange, replacing the previous
     * selection rather than appending to it.
     */
    val filesSection: @Composable (FieldScope<SupplyFormFields, List<SelectedFile>>) -> Unit = { scope ->
        InputLabel(text = stringResource(R.string.files_label_supply))
        val files = scope.value
        FilePickerComponent(selectedFiles = files, onFilesSelected = { selected -> scope.onValueChange(selected) })
        if (scope.error.isInvalid()) {
            // A null message still shows the error row, with empty text, whenever the field is
            // invalid.
            InputError(text = scope.error.message() ?: "")
        }
    }

    /**
     * Requires the value to be SupplyDate.SelectedDate; any other SupplyDateChoice case fails the
     * cast with ClassCastException. The error display is left to SupplyDatePicker through its
     * validation parameter.
     */
    val dateSection: @Composable (FieldScope<SupplyFormFields, SupplyDate>) -> Unit = { scope ->
        var date = scope.value as SupplyDate.SelectedDate
        SupplyDatePicker(
            date = date,
            onSupplyDateChange = { selected ->
                date = selected
                scope.onValueChange(selected)
            },
            validation = scope.error,
        )
    }

    /**
     * Every add or removal passes the complete tag list, not a single tag, and this field shows no
     * error row.
     */
    val tagsSection: @Composable (FieldScope<SupplyFormFields, List<String>>) -> Unit = { scope ->
        TagInputField(
            tags = scope.value,
            onTagsChanged = { tagList -> scope.onValueChange(tagList) },
            label = stringResource(R.string.search_placeholder_add),
        )
    }

    /**
     * Same switch pattern as optInSection, differing only in its title string; each toggle
     * forwards the new Boolean.
     */
    val consentSection: @Composable (FieldScope<SupplyFormFields, Boolean>) -> Unit = { scope ->
        SwitchButton(
            title = stringResource(R.string.supply_create_consent),
            checked = scope.value,
            onCheckedChange = { checked -> scope.onValueChange(checked) },
        )
    }

    val optInSection: @Composable (FieldScope<SupplyFormFields, Boolean>) -> Unit = { scope ->
        SwitchButton(
            title = stringResource(R.string.housing_create_opt_in_same_country),
            checked = scope.value,
            onCheckedChange = { checked -> scope.onValueChange(checked) },
        )
    }

    /**
     * Fixed 14dp icon whose content description is a literal, not a string resource.
     */
    val backIconButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            modifier = Modifier.size(14.dp),
            contentDescription = "backIcon",
        )
    }
}
