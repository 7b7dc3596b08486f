/*
 * Wraps an OutlinedTextField whose text lives in local state, so edits show at once while each new
 * value is also passed to onFilledValue.
 */
package inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * A text field that keeps its own text, starting from [initialValue] (and again whenever that
 * changes), and reports every edit through [onFilledValue].
 */
@Composable
fun InnerInfoTextField(
    initialValue: String,
    onFilledValue: (String) -> Unit,
    parentModifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    placeholder: String,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    rightIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Keyed on initialValue: a new initialValue resets the text, while edits alone keep it.
    // Example: start with a, type ab, and onFilledValue gets ab; if the caller then passes ab the
    // text stays ab, and if it keeps passing a the text also stays ab.
    var text by remember(initialValue) { mutableStateOf(initialValue) }
    // rightIcon becomes the trailing icon, and placeholder is shown as Text while the field is
    // empty.
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onFilledValue(it) },
        modifier = parentModifier,
        readOnly = readOnly,
        placeholder = { Text(placeholder) },
        leadingIcon = leadingIcon,
        trailingIcon = rightIcon,
        suffix = suffix,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        interactionSource = interactionSource,
    )
}
