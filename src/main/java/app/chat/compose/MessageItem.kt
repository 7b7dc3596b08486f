/*
 * Draws one chat message row from the Stream Compose list state. The bubble's alignment and colour
 * follow ownership, and an author line appears in group chats. Two callbacks hand the Message out
 * to the caller: a long press goes to onLongItemClick, and a tap on the replies line goes to
 * onThreadClick. The row keeps no state of its own.
 */
package app.chat.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.compose.state.imagepreview.ImagePreviewResult
import io.getstream.chat.android.compose.state.messages.list.MessageItemState
import io.getstream.chat.android.compose.state.messages.list.MessageListItemState
import io.getstream.chat.android.compose.ui.theme.ChatTheme

/**
 * One message of the list: own messages on the end side, the author's name above others' messages
 * in group chats; a long press opens the message's menu and its replies open the thread.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageItem(
    item: MessageListItemState,
    isGroupChat: Boolean,
    onLongItemClick: (Message) -> Unit,
    onThreadClick: (Message) -> Unit,
    onImagePreviewResult: (ImagePreviewResult?) -> Unit,
) {
    // Only message items are drawn. Any other MessageListItemState returns here before any layout,
    // so it takes no space in the list.
    if (item !is MessageItemState) return
    val message = item.message
    // The whole full-width column is the long-press target. The empty onClick is needed because
    // combinedClickable requires a tap handler, so a plain tap does nothing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = {}, onLongClick = { onLongItemClick(message) })
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalAlignment = if (item.isMine) Alignment.End else Alignment.Start,
    ) {
        // The author line shows only in group chats and only above other people's messages. An
        // empty display name falls back to the user id.
        if (isGroupChat && !item.isMine) {
            Text(text = message.user.name.ifEmpty { message.user.id }, style = ChatTheme.typography.footnoteBold, color = ChatTheme.colors.textLow)
        }
        // A deleted message keeps its row and bubble colour but shows a fixed placeholder in place
        // of its text.
        Text(
            text = if (message.deletedAt != null) "Message deleted" else message.text,
            style = ChatTheme.typography.body,
            modifier = Modifier
                .background(if (item.isMine) ChatTheme.colors.ownMessagesBackground else ChatTheme.colors.otherMessagesBackground)
                .padding(8.dp),
        )
        // The replies line appears only when replyCount is at least 1. For example, 3 reads "3
        // replies", and tapping it passes the parent message to onThreadClick.
        if (message.replyCount > 0) {
            Text(
                text = "${message.replyCount} replies",
                style = ChatTheme.typography.footnote,
                color = ChatTheme.colors.primaryAccent,
                modifier = Modifier.clickable { onThreadClick(message) },
            )
        }
    }
}
