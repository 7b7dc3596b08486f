/*
 * Provides an outlined Compose field that edits an HTML string, with a formatting toolbar and a
 * dialog for adding links. The caller's HTML flows into RichTextEditorView, gains paragraph
 * breaks, and is loaded into one remembered RichTextState only when it differs from the editor's
 * sanitized HTML. Each change of the editor's annotated text flows back through onValueChange,
 * either as sanitized HTML with breaks between tags removed or as an empty string when the text is
 * blank. The toolbar reads the same state's style, link and list flags to draw toggle buttons, and
 * AddLinkDialog closes itself by clearing a boolean shared with the toolbar.
 */
package app.compose

import com.ixretec.ixretec.R
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.BasicRichTextEditor
import validation.Form
import validation.ValidationResult
import validation.field
import validation.rememberFormState
import validation.validator
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist
import kotlin.collections.listOf
import kotlin.text.replace
import kotlin.text.trim
import kotlin.text.startsWith
import kotlin.text.isBlank

/**
 * Keeps the caller as owner of the value: incoming values are loaded into the rich-text state, and
 * edits go back out through onValueChange instead of being stored here. The parameters mirror a
 * text field's and are passed to the editor, the outlined border or both.
 */
@Composable
fun RichTextEditorView(
    value: String?,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    focusRequester: FocusRequester = FocusRequester(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {

    val colors = TextFieldDefaults.outlinedTextFieldColors()
    val textStyle = LocalTextStyle.current
    // Uses the theme text style's color if it has one, and otherwise the outlined-field text color
    // for the current enabled state.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    val updatedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // One state holds both text and styles, and the editor, the toolbar and both effects below
    // read or change it.
    val state = rememberRichTextState()
    val linkColor = MaterialTheme.colors.secondary

    LaunchedEffect(value) {

        // Config is written inside the effect, so it is applied again each time value changes.
        state.config.linkColor = linkColor
        state.config.listIndent = 24

        // Compares like with like. The editor's HTML is sanitized the same way as outgoing values,
        // and the incoming value gets back the breaks that removeBreaksBetweenTags strips on the
        // way out. A value that only echoes the editor's own output therefore matches, and setHtml
        // does not reload the editor. For example, "<p>a</p><p>b</p>" becomes
        // "<p>a</p><br><p>b</p>" before the comparison.
        val html = state.toHtml()
        val valueHtml = value?.insertParagraphBreaks() ?: ""

        // A null or empty value never replaces an editor whose text is already blank.
        if (html.sanitizeHtml() != valueHtml && !(valueHtml.isEmpty() && state.annotatedString.text.isBlank())) state.setHtml(valueHtml)
    }

    // Runs whenever the annotated string changes, including after setHtml in the effect above.
    LaunchedEffect(state.annotatedString) {
        // Reports an empty string when the text is only whitespace, whatever markup the editor
        // holds.
        if (state.annotatedString.text.isBlank()) onValueChange("")
        else onValueChange(state.toHtml().sanitizeHtml().removeBreaksBetweenTags())
    }

    // The decoration shares interactionSource with the editor, so the border reacts to the
    // editor's focus.
    OutlinedBox(
        value = value ?: "",
        isError = isError,
        enabled = enabled,
        singleLine = singleLine,
        interactionSource = interactionSource
    ) {
        Column(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
            // The cursor takes the error color when isError is set, and the editor never shrinks
            // below a text field's minimum size.
            BasicRichTextEditor(
                state = state,
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = TextFieldDefaults.MinWidth,
                        minHeight = TextFieldDefaults.MinHeight
                    )
                    .background(colors.backgroundColor(enabled).value, MaterialTheme.shapes.small)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = updatedTextStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.cursorColor(isError).value)
            )
            Spacer(modifier = Modifier.height(16.dp))
            RichTextEditorToolbar(state)
        }
    }
}

/**
 * Builds one toggle button per formatting action from flags read during composition, so the
 * buttons recompose as the state changes.
 */
@Composable
fun RichTextEditorToolbar(richTextState: RichTextState) {
    // Survives recreation, so an open link dialog stays open. The link button sets this flag and
    // the dialog clears it.
    val showAddLinkDialog = rememberSaveable { mutableStateOf(false) }

    // The label names the action a tap performs: "unbold" while bold is active and "bold"
    // otherwise. Italic follows the same rule.
    val isBold = richTextState.currentSpanStyle.fontWeight == FontWeight.Bold
    val bold = ToolbarItem(
        name = stringResource(if (isBold) R.string.unbold else R.string.bold),
        iconRes = R.drawable.ic_format_bold,
        isActive = isBold,
        onToggle = { richTextState.toggleSpanStyle(SpanStyle(fontWeight = FontWeight.Bold)) })

    val isItalic = richTextState.currentSpanStyle.fontStyle == FontStyle.Italic
    val italic = ToolbarItem(
        name = stringResource(if (isItalic) R.string.unitalic else R.string.italic),
        iconRes = R.drawable.ic_format_italic,
        isActive = isItalic,
        onToggle = { richTextState.toggleSpanStyle(SpanStyle(fontStyle = FontStyle.Italic)) })

    val toolbarItems = listOf(
        bold,
        italic,
        ToolbarItem(stringResource(R.string.link), R.drawable.ic_format_link, richTextState.isLink) {
            // If the cursor is on a link, the link is removed at once. Otherwise the dialog opens
            // to collect an address.
            if (richTextState.isLink) richTextState.removeLink()
            else showAddLinkDialog.value = true
        },
        ToolbarItem(stringResource(R.string.ordered_list), R.drawable.ic_format_list_numbered, richTextState.isOrderedList) { richTextState.toggleOrderedList() },
        ToolbarItem(stringResource(R.string.bulleted_list), R.drawable.ic_format_list_bulleted, richTextState.isUnorderedList) { richTextState.toggleUnorderedList() }
    )

    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.surface).padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {

        toolbarItems.forEach { item ->
            RichTextIconToggleButton(
                checked = item.isActive,
                onCheckedChange = item.onToggle,
                iconRes = item.iconRes,
                contentDescription = item.name
            )
        }

        // The Dialog draws in its own window, so placing it inside the row does not change the
        // row's layout.
        if (showAddLinkDialog.value) {
            AddLinkDialog(richTextState, showAddLinkDialog)
        }
    }
}

/**
 * Shows the checked state only through a faint primary background and a primaryVariant tint, with
 * no ripple. The button is announced as a checkbox, and its touch target grows to the minimum
 * interactive size while the icon stays at 18 dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RichTextIconToggleButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    iconRes: Int,
    enabled: Boolean = true,
    contentDescription: String
) {
    val interactionSource = remember { MutableInteractionSource() }
    val checkedTint = MaterialTheme.colors.primaryVariant
    val uncheckedTint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    val checkedBackground = MaterialTheme.colors.primary.copy(alpha = 0.1f)

    Box(
        modifier = modifier
            .background(if (!checked) Color.Transparent else checkedBackground, RoundedCornerShape(4.dp))
            .minimumInteractiveComponentSize()
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            tint = if (!checked) uncheckedTint else checkedTint
        )
    }
}

// Adds an explicit line break after closing paragraphs so the editor keeps the spacing between blocks.
private fun String.insertParagraphBreaks(): String {
    // The order of the replacements matters. An existing break after a paragraph gets its empty
    // paragraph before later replacements add new breaks, so those new breaks are not expanded.
    // For example, "<p>a</p><p>b</p><ul>" becomes "<p>a</p><br><p>b</p><br><ul>".
    return this.replace("</p><br>","</p><br><p></p>")
        .replace("</p><p>","</p><br><p>")
        .replace("</p><ol>","</p><br><ol>")
        .replace("</p><ul>","</p><br><ul>")
}

// Drops line breaks that sit directly between two tags.
private fun String.removeBreaksBetweenTags(): String {
    // For example, "<p>a</p><br><p>b</p>" becomes "<p>a</p><p>b</p>". A break inside text, as in
    // "a<br>b", is kept because the pattern needs a tag on both sides.
    return this.replace("><br><","><")
}

/**
 * Keeps only the simple text tags of Jsoup's basic safelist, such as p, b, i, a, lists and br.
 * Pretty printing is off, so the output gains no newlines or indentation, which the string
 * comparison and the "><br><" pattern rely on.
 */
private fun String.sanitizeHtml(): String {
    return Jsoup.clean(this, "", Safelist.basic(), Document.OutputSettings().prettyPrint(false))
}


/**
 * Draws the material outlined-field border and padding around arbitrary content. The border color
 * follows the enabled state, the error state and focus from interactionSource, and there is no
 * bottom padding.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OutlinedBox(
    value: String,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    TextFieldDefaults.OutlinedTextFieldDecorationBox(
        value = value,
        innerTextField = content,
        enabled = enabled,
        singleLine = singleLine,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        isError = isError,
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
        border = {
            TextFieldDefaults.BorderBox(
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = TextFieldDefaults.outlinedTextFieldColors()
            )
        }
    )
}

/**
 * Collects link text and an address, then adds the link to the editor. Both dismissing and
 * confirming clear showAddLinkDialog, which removes the dialog from composition.
 */
@Composable
private fun AddLinkDialog( richTextState: RichTextState, showAddLinkDialog: MutableState<Boolean>) {
    val validator = validator<LinkData> {
        field(LinkData::url) { }
        field(LinkData::text) { }
    }

    // The text starts as the current selection, and the address starts empty.
    val form = rememberFormState(
        initialValue = LinkData(
            text = richTextState.annotatedString.subSequence(richTextState.selection).toString(),
            url =  "",
        )
    )

    val onDismissRequest = { -> showAddLinkDialog.value = false}

    // With the platform default width off, the card spans the screen minus the 16 dp paddings.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Form(form, validator) {
            Box(modifier = Modifier.padding(16.dp)) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    elevation = 8.dp
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = stringResource(R.string.link),
                            style = MaterialTheme.typography.h6
                        )
                        field(LinkData::text) {
                            OutlinedTextField(
                                value = value,
                                onValueChange = ::onValueChange,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        field(LinkData::url) {
                            OutlinedTextField(
                                value = value,
                                onValueChange = ::onValueChange,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // validate() runs before form.validationResult is read. Unless the
                            // result is Valid, nothing is added and the dialog stays open.
                            Button(onClick = {
                                validate()
                                if (form.validationResult is ValidationResult.Valid) {
                                    // The trimmed address is used only as visible text when no
                                    // text was entered. The link target is always the normalized
                                    // address.
                                    val trimmedUrl = form.value.url.trim()
                                    val url = normalizeUrl(form.value.url)
                                    if (richTextState.selection.length > 0) {
                                        richTextState.addLinkToSelection(url)
                                    } else if (form.value.text.isEmpty()) {
                                        richTextState.addLink(trimmedUrl, url)
                                    } else {
                                        richTextState.addLink(form.value.text, url)
                                    }
                                    showAddLinkDialog.value = false
                                }
                            }) {
                                Text(text = stringResource(android.R.string.ok))
                            }
                        }
                    }
                }
            }
        }
    }
}

// Prefixes "http://" when the trimmed URL has no http or https scheme.
private fun normalizeUrl(url: String): String {
    val trimmed = url.trim()
    if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) return "http://" + trimmed
    return trimmed
}

/**
 * The text and address of a link being added in the editor.
 */
data class LinkData(val text: String, val url: String)
