// Stand-in for io.getstream.chat.android.compose.ui.components.messageoptions
// .defaultMessageOptionsState (Stream Chat Android v5 compose, not served here): the menu entries
// a message offers, by what the user may do in the channel and whether the message is theirs.
package io.getstream.chat.android.compose.ui.components.messageoptions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.state.Copy
import io.getstream.chat.android.common.state.Delete
import io.getstream.chat.android.common.state.Edit
import io.getstream.chat.android.common.state.Flag
import io.getstream.chat.android.common.state.Reply
import io.getstream.chat.android.common.state.ThreadReply
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState

/** No entries for a message that has no id yet or is deleted. */
@Composable
fun defaultMessageOptionsState(
    selectedMessage: Message,
    currentUser: User?,
    isInThread: Boolean,
    ownCapabilities: Set<String>,
): List<MessageOptionItemState> {
    if (selectedMessage.id.isEmpty() || selectedMessage.deletedAt != null) return emptyList()
    val isOwn = selectedMessage.user.id == currentUser?.id
    val canReply = "send-reply" in ownCapabilities
    // This stub never offers a pin or resend entry: Stream's default menu also adds pinning when
    // the user may pin messages and resending for a message that failed to send.
    return listOfNotNull(
        if (canReply) MessageOptionItemState("Reply", Icons.Default.ArrowBack, Reply(selectedMessage)) else null,
        if (canReply && !isInThread) MessageOptionItemState("Thread reply", Icons.Default.List, ThreadReply(selectedMessage)) else null,
        if (selectedMessage.text.isNotEmpty()) MessageOptionItemState("Copy message", Icons.Default.Done, Copy(selectedMessage)) else null,
        if ((isOwn && "update-own-message" in ownCapabilities) || "update-any-message" in ownCapabilities) {
            MessageOptionItemState("Edit message", Icons.Default.Edit, Edit(selectedMessage))
        } else null,
        if (!isOwn && "flag-message" in ownCapabilities) MessageOptionItemState("Flag message", Icons.Default.Warning, Flag(selectedMessage)) else null,
        if ((isOwn && "delete-own-message" in ownCapabilities) || "delete-any-message" in ownCapabilities) {
            MessageOptionItemState("Delete message", Icons.Default.Delete, Delete(selectedMessage))
        } else null,
    )
}
