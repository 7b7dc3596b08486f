/*
 * Adapts TextInput for multi-line message bodies. The field fills the width with a minimum height
 * of 120dp, supportingText becomes the helper, and a placeholder string is wrapped in a Text
 * composable.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

/**
 * A multi-line TextInput for message bodies: label above, supporting text as its helper, the
 * error below.
 */
@Composable
fun TextArea(
    value: String,
    onValueChange: (String) -> Unit,
    error: String?,
    placeholder: String?,
    label: String? = null,
    supportingText: String? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // The default FocusRequester is remembered, so it survives recomposition. Callers pass their
    // own FocusRequester when they need to move focus into this field. A null placeholder stays
    // null rather than becoming an empty Text.
    TextInput(
        value = value,
        onValueChange = onValueChange,
        fieldModifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).focusRequester(focusRequester),
        errorText = error,
        helper = supportingText,
        label = label,
        placeholder = placeholder?.let { text -> { Text(text) } },
        keyboardOptions = keyboardOptions,
    )
}
