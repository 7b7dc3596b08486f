/*
 * Reusable Compose form inputs built on Material components, sharing one small set of label,
 * helper and error text pieces. TextInput and RichTextInput stack their parts in the same order:
 * an optional label, optional helper text, the field, then a row holding the error and a character
 * counter. RadioButton and Checkbox make the whole row clickable and leave the inner Material
 * control without a click handler. TagInputField keeps only the draft text it is editing. The tag
 * list belongs to the caller and changes only through onTagsChanged.
 */
package app.compose

import android.widget.TextView
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.Checkbox as MaterialCheckbox
import androidx.compose.material.RadioButton as MaterialRadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.tags.Tag
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils
import com.google.accompanist.flowlayout.FlowRow

/**
 * Shows an error in the theme's error color and caption style, with vertical padding. TextInput,
 * RichTextInput and TagInputField place it below their fields.
 */
@Composable
fun InputError(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colors
    Text(
        text = text,
        modifier = modifier.padding(vertical = 4.dp),
        color = colors.error,
        style = MaterialTheme.typography.caption
    )
}

/**
 * Shows a full-width helper line in the input label color, with bottom padding so it sits just
 * above the field.
 */
@Composable
fun InputInfoText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(bottom = 4.dp),
        color = colorResource(R.color.input_label),
        style = MaterialTheme.typography.body2
    )
}

/**
 * Builds one annotated string with the label in bold body2. When required is true, it appends " -
 * " and the required string in the smaller overline style and the lighter label color, so a
 * required "Name" reads "Name - " followed by that string.
 */
@Composable
fun InputLabel(
    text: String,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    val typography = MaterialTheme.typography
    Text(
        text = buildAnnotatedString {
            // Merging the bold span onto body2 keeps body2's size and other attributes and
            // overrides only the color and weight.
            withStyle(
                typography.body2.toSpanStyle()
                    .merge(SpanStyle(color = colorResource(R.color.input_label_bold), fontWeight = FontWeight.Bold))
            ) {
                append(text)
            }
            if (required) {
                withStyle(typography.overline.toSpanStyle().copy(color = colorResource(R.color.input_label))) {
                    append(" - ")
                    append(stringResource(R.string.required))
                }
            }
        },
        modifier = modifier.fillMaxWidth().padding(bottom = 4.dp),
    )
}

/**
 * The Row carries the selectable modifier with Role.RadioButton, so tapping the content also
 * triggers onClick. The given interactionSource goes only to the inner radio, not to the row's
 * selectable.
 */
@Composable
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .selectable(
                selected = selected,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With onClick null the radio has no click handler of its own, and clicks are handled by
        // the row's selectable.
        MaterialRadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.padding(4.dp),
            enabled = enabled,
            interactionSource = interactionSource,
        )
        content()
    }
}

/**
 * The row's click passes the inverted checked value to onCheckedChange. The box redraws only after
 * the caller feeds the new checked value back in, because no state is kept here.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .selectable(
                selected = checked,
                enabled = enabled,
                onClick = { onCheckedChange(!checked) }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With onCheckedChange null the checkbox is drawn only, and the row above receives the
        // clicks.
        MaterialCheckbox(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.padding(4.dp),
            enabled = enabled,
            interactionSource = interactionSource,
        )
        content()
    }
}

/**
 * Wraps RichTextEditorView in the same label, helper, error and counter layout as TextInput, with
 * value treated as markup. hideLabel hides the label even when one is given. A label is never
 * drawn inside the editor.
 */
@Composable
fun RichTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    helper: String? = null,
    maxLength: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    hideLabel: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(modifier = modifier) {
        // Label
        if (label != null && !hideLabel) {
            InputLabel(
                label,
                required = required
            )
        }

        // Helper text
        if (helper != null) {
            InputInfoText(helper)
        }

        // Arguments are positional, so their order must match the RichTextEditorView parameters. A
        // non-null errorText is passed as the error flag.
        RichTextEditorView(
            value,
            onValueChange,
            errorText != null,
            enabled,
            singleLine,
            readOnly,
            maxLines,
            focusRequester,
            interactionSource,
            keyboardActions,
            keyboardOptions
        )

        // Error and character count
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (errorText == null) Arrangement.End else Arrangement.SpaceBetween
        ) {
            // Error message
            if (errorText != null) {
                // A non-null errorText both shows this message and sets the editor's error flag,
                // so the two always appear together.
                InputError(errorText)
            }

            // Character count of the plain text
            if (maxLength != null) {
                // Counts the length of HtmlUtils.stripHtml(value), not of the raw value. Here
                // maxLength only drives this counter, because it is not passed to the editor.
                Text(
                    text = "${HtmlUtils.stripHtml(value).length} / $maxLength",
                    modifier = Modifier.wrapContentWidth(),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Embeds a platform TextView so that HtmlUtils.fromHtml output can be displayed. The factory
 * builds the view once, and update runs again on each recomposition to set the converted text.
 */
@Composable
fun RichTextOption(
    text: String,
) {
    AndroidView(
        factory = { context -> TextView(context) },
        update = { textView ->
            textView.text = HtmlUtils.fromHtml(text)
        }
    )
}

/**
 * Holds no text state. Each edit is sent straight to onSearch, and the field shows whatever text
 * the caller passes back, with null shown as an empty field.
 */
@Composable
fun SearchInput(
    text: String?,
    onSearch: (String) -> Unit,
) {
    // Captured here so the clear icon's click handler can drop focus after clearing.
    val focusManager = LocalFocusManager.current

    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlinedTextField(
            value = text ?: "",
            onValueChange = { onSearch(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Search") },
            leadingIcon = {
                Icon(
                    Icons.Default.Search,
                    contentDescription = null
                )
            },
            trailingIcon = {
                if (!text.isNullOrEmpty()) {
                    // The clear icon is composed only while text is non-empty, so it disappears
                    // once onSearch("") has been fed back as the new text.
                    Icon(
                        painter = painterResource(R.drawable.ic_clear_input),
                        contentDescription = stringResource(R.string.clear),
                        modifier = Modifier.clickable {
                            onSearch("")
                            // Clearing focus after emptying the text stops editing in the field.
                            focusManager.clearFocus()
                        },
                        tint = MaterialTheme.colors.onSurface
                    )
                }
            },
            singleLine = true,
            maxLines = 1,
        )
    }
}

/**
 * The caller owns tags. This composable never changes the list itself and hands every addition or
 * removal to onTagsChanged as a new list. It keeps only the draft text being typed, which becomes
 * a tag on a space, a line break or the Done action.
 */
@Composable
fun TagInputField(
    tags: List<String>,
    error: String? = null,
    label: String? = null,
    onTagsChanged: (List<String>) -> Unit,
) {
    val tagInputField = tags
    val labelText = label
    val errorText = error

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // These Material text field defaults supply the fallback text color and the cursor color for
    // the bare BasicTextField below.
    val colors = TextFieldDefaults.textFieldColors()
    val textStyle = LocalTextStyle.current
    // Fall back to the text field color when the current style has no color
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled = true).value }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    val interactionSource = remember { MutableInteractionSource() }
    // The draft survives recomposition through remember, but not the recreation of the
    // composition.
    var text by remember { mutableStateOf<String>("") }

    // A blank draft adds no tag but is still reset. For example, "  " adds nothing and leaves text
    // as "". A non-blank tag is appended to the end of the current list with no duplicate check.
    fun addTag(tag: String) {
        if (tag.isNotBlank()) {
            onTagsChanged(tagInputField + tag)
        }
        text = ""
    }

    // Padding by the IME insets keeps the field above the on-screen keyboard while it is open.
    Column(modifier = Modifier.windowInsetsPadding(WindowInsets.ime)) {
        // Label
        if (labelText != null) {
            InputLabel(labelText)
        }

        // The click on the bordered box focuses the hidden-chrome text field, so tapping anywhere
        // in it starts typing, and indication = null suppresses the ripple. The inner padding is
        // 14dp with no tags and 8dp once chips are present.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    focusRequester.requestFocus()
                }
                .border(
                    1.dp,
                    MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                    RoundedCornerShape(4.dp)
                )
                .then(if (tags.isEmpty()) Modifier.padding(14.dp) else Modifier.padding(8.dp))
        ) {
            // Chips and the input field share one FlowRow, so the input wraps onto a new line
            // after the last chip. Removing a chip uses List.minus(tag), which drops only the
            // first matching entry, so of two equal tags one remains.
            FlowRow(mainAxisSpacing = 4.dp, crossAxisSpacing = 4.dp) {
                // Existing tags
                tagInputField.forEach { tag ->
                    Tag(
                        label = tag,
                        onRemove = { tags.minus(tag).let(onTagsChanged) }
                    )
                }

                // Tag input field
                BasicTextField(
                    value = text,
                    onValueChange = {
                        text = it
                    },
                    modifier = Modifier.focusRequester(focusRequester),
                    textStyle = mergedTextStyle,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        addTag(text.trim())
                        focusManager.clearFocus()
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
        }

        // This row holds only the optional error, and no counter is shown for tags.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Error message
            if (errorText != null) {
                InputError(errorText)
            }
        }
    }

    // A typed space or line break completes the current tag
    LaunchedEffect(text) {
        // Runs after every change to text. Typing "kotlin " adds the tag "kotlin" and resets text
        // to "", which runs the effect again and stops because no separator is left. A pasted "a
        // b" becomes the single tag "a b", because trim removes only outer whitespace.
        if (text.contains(" ") || text.contains("\n")) {
            addTag(text.trim())
        }
    }
}

/**
 * With floatingLabel the label is drawn inside the OutlinedTextField instead of above it. When
 * maxLength is set, any edit that would make the value longer than maxLength is dropped as a whole
 * rather than truncated.
 */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier? = null,
    errorText: String? = null,
    helper: String? = null,
    maxLength: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    floatingLabel: Boolean = false,
    required: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(modifier = modifier) {
        // Label
        if (label != null && !floatingLabel) {
            InputLabel(
                label,
                required = required
            )
        }

        // Helper text
        if (helper != null) {
            InputInfoText(helper)
        }

        // The field's error state follows only whether errorText is present, and never its
        // content.
        val isError = errorText != null
        // A floating label is composed as the field's own label slot. Otherwise the slot stays
        // empty and the static InputLabel above is used.
        val labelContent: (@Composable () -> Unit)? = if (label != null && floatingLabel) {
            { Text(label) }
        } else {
            null
        }

        // The outer modifier applies to the whole column. The fieldModifier parameter sizes only the
        // field and defaults to full width.
        OutlinedTextField(
            value = value,
            onValueChange = {
                if (it.length <= (maxLength ?: Int.MAX_VALUE)) {
                    // Only edits within the limit reach the caller. For example, with maxLength 5
                    // and value "abcd", pasting "xyz" gives length 7, so the edit is ignored and
                    // the value stays "abcd".
                    onValueChange(it)
                }
            },
            modifier = fieldModifier ?: Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            label = labelContent,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
        )

        // Error and character count
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (errorText == null) Arrangement.End else Arrangement.SpaceBetween
        ) {
            // Error message
            if (errorText != null) {
                InputError(errorText)
            }

            // Character count
            if (maxLength != null) {
                // The counter shows the raw value length, such as "4 / 5", which the check above
                // keeps at or below maxLength.
                Text(
                    text = "${value.length} / $maxLength",
                    modifier = Modifier.wrapContentWidth(),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Shows option text in body1 with the bold label color, and the caller can set the weight.
 */
@Composable
fun TextOption(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.input_label_bold),
        fontWeight = fontWeight,
        style = MaterialTheme.typography.body1
    )
}
