/*
 * Supplies parts of a link form and a rich text editor as composable lambdas created once and held
 * by one object, each forwarding to a nested object's Content. The title and subtitle lambdas run
 * with a FieldScope receiver whose value feeds a TextInput and whose onValueChange takes every
 * edit; the subtitle also shows the scope's error. The rest draw a save label, an add-link dialog,
 * a toolbar and an editor view, each with its own remembered state.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import validation.FieldScope
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState


object RichTextEditorSingletons {

    /**
     * Inside the block, this is the caller's FieldScope, handed on explicitly to Content.
     */
    val richTextTitleLambda: @Composable (FieldScope<LinkData, String>.() -> Unit) = {
        RichTextTitleContent.Content(this)
    }

    val richTextSubtitleLambda: @Composable (FieldScope<LinkData, String>.() -> Unit) = {
        RichTextSubtitleContent.Content(this)
    }

    val richTextButtonLambda: @Composable (RowScope.() -> Unit) = {
        RichTextButtonContent.Content(this)
    }

    val richTextDialogLambda: @Composable () -> Unit = {
        RichTextDialogContent.Content()
    }

    val richTextPreviewLambda: @Composable () -> Unit = {
        RichTextPreviewContent.Content()
    }

    val richTextPlaceholderLambda: @Composable () -> Unit = {
        RichTextPlaceholderContent.Content()
    }

    object RichTextTitleContent {

        @Composable
        fun Content(fieldScope: FieldScope<LinkData, String>) {
            // TextInput shows the scope's value; typed text is not kept here but handed to the
            // scope's onValueChange.
            val title = fieldScope.valueAsState().value
            val label = stringResource(R.string.link_title)
            TextInput(
                value = title,
                onValueChange = { text -> fieldScope.onValueChange(text) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                label = label,
            )
        }
    }

    object RichTextSubtitleContent {

        @Composable
        fun Content(fieldScope: FieldScope<LinkData, String>) {
            val url = fieldScope.valueAsState().value
            // The scope's error is turned into a message and passed to TextInput; the title field
            // passes no error.
            val error = fieldScope.error.message()
            val label = stringResource(R.string.link_url)
            TextInput(
                value = url,
                onValueChange = { text -> fieldScope.onValueChange(text) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                error = error,
                label = label,
            )
        }
    }

    object RichTextButtonContent {

        @Composable
        fun Content(scope: RowScope) {
            Text(stringResource(R.string.btn_save))
        }
    }

    object RichTextDialogContent {

        @Composable
        fun Content() {
            // remember keeps the flag across recompositions; it starts true and is passed as a
            // MutableState, so renderAddLinkDialog works on this same flag.
            val showDialog = remember { mutableStateOf(true) }
            renderAddLinkDialog(
                richTextState = rememberRichTextState(),
                showDialog = showDialog,
            )
        }
    }

    object RichTextPreviewContent {

        @Composable
        fun Content() {
            val state = rememberRichTextState()
            editorToolbar(
                richTextState = state,
            )
        }
    }

    object RichTextPlaceholderContent {

        @Composable
        fun Content() {
            val text = ""
            // text is a constant and onTextChanged drops every change, so editorView is always
            // given the same text.
            editorView(
                text = text,
                onTextChanged = {},
            )
        }
    }
}
