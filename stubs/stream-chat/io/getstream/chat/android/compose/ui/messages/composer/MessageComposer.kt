// Stand-in for io.getstream.chat.android.compose.ui.messages.composer.MessageComposer (Stream Chat
// Android v5 compose, not served here): the composer's header, the mention suggestions above it,
// and a row of integrations, input and send button, all drawn from the view model's state.
package io.getstream.chat.android.compose.ui.messages.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.composer.MessageComposerState
import io.getstream.chat.android.compose.ui.components.suggestions.mentions.MentionSuggestionList
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel

/**
 * headerContent draws nothing by default, so a pending reply or edit and the picked attachments
 * appear only if a caller supplies them, and trailingContent ignores coolDownTime; the library's
 * default composer shows the reply or edit header and the attachment previews, and shows a
 * cooldown indicator in place of the send button.
 */
@Composable
fun MessageComposer(
    viewModel: MessageComposerViewModel,
    modifier: Modifier = Modifier,
    onSendMessage: (Message) -> Unit = { viewModel.sendMessage(it) },
    headerContent: @Composable ColumnScope.(MessageComposerState) -> Unit = {},
    mentionPopupContent: @Composable (List<User>) -> Unit = { users ->
        MentionSuggestionList(users, onMentionSelected = { viewModel.selectMention(it) })
    },
    integrations: @Composable RowScope.(MessageComposerState) -> Unit = {},
    input: @Composable RowScope.(MessageComposerState) -> Unit = { state ->
        BasicTextField(
            value = state.inputValue,
            onValueChange = { viewModel.setMessageInput(it) },
            enabled = "send-message" in state.ownCapabilities,
            modifier = Modifier.weight(1f).padding(8.dp),
            textStyle = ChatTheme.typography.body,
        )
    },
    trailingContent: @Composable (MessageComposerState) -> Unit = { state ->
        IconButton(
            onClick = { onSendMessage(viewModel.buildNewMessage(state.inputValue, state.attachments)) },
            enabled = "send-message" in state.ownCapabilities &&
                (state.inputValue.isNotBlank() || state.attachments.isNotEmpty()) && state.validationErrors.isEmpty(),
        ) {
            Icon(Icons.Default.Send, contentDescription = "Send")
        }
    },
) {
    val state by viewModel.messageComposerState.collectAsState()
    Surface(modifier = modifier, color = ChatTheme.colors.barsBackground) {
        Column {
            if (state.mentionSuggestions.isNotEmpty()) {
                mentionPopupContent(state.mentionSuggestions)
            }
            headerContent(state)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                integrations(state)
                input(state)
                trailingContent(state)
            }
        }
    }
}
