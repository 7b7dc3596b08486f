// Stand-in for io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedMessageMenu
// (Stream Chat Android v5 compose, not served here): the selected message's text and its menu
// entries over a scrim; tapping the scrim dismisses it.
package io.getstream.chat.android.compose.ui.components.selectedmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.common.state.MessageAction
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.compose.ui.theme.ChatTheme

/**
 * Only the message text and the option rows are drawn, and ownCapabilities and
 * onShowMoreReactionsSelected are ignored, unlike the library's menu, which also shows a reactions
 * row with a button that calls onShowMoreReactionsSelected.
 */
@Composable
fun SelectedMessageMenu(
    message: Message,
    messageOptions: List<MessageOptionItemState>,
    ownCapabilities: Set<String>,
    onMessageAction: (MessageAction) -> Unit,
    onShowMoreReactionsSelected: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(onClick = onDismiss),
    ) {
        Surface(modifier = modifier.fillMaxWidth(), color = ChatTheme.colors.barsBackground) {
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                Text(text = message.text, modifier = Modifier.padding(16.dp), style = ChatTheme.typography.body)
                messageOptions.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onMessageAction(option.action) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(option.icon, contentDescription = null, tint = ChatTheme.colors.textLow)
                        Text(text = option.title, modifier = Modifier.padding(start = 16.dp), style = ChatTheme.typography.body)
                    }
                }
            }
        }
    }
}
