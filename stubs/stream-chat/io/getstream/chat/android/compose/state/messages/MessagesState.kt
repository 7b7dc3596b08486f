// Stand-in for io.getstream.chat.android.compose.state.messages.MessagesState and the selected
// message states (Stream Chat Android v5 compose, not served here).
package io.getstream.chat.android.compose.state.messages

import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.compose.state.messages.list.MessageListItemState

/** The message list: its rows, newest first, and the message the user selected, if any. */
data class MessagesState(
    val isLoading: Boolean = true,
    val messageItems: List<MessageListItemState> = emptyList(),
    val selectedMessageState: SelectedMessageState? = null,
    val currentUser: User? = null,
    val parentMessageId: String? = null,
    val unreadCount: Int = 0,
    val focusedMessageId: String? = null,
)

sealed class SelectedMessageState {
    abstract val message: Message
    abstract val ownCapabilities: Set<String>
}

/** The options menu of the selected message is shown. */
data class SelectedMessageOptionsState(
    override val message: Message,
    override val ownCapabilities: Set<String>,
) : SelectedMessageState()

/** The full reactions picker of the selected message is shown. */
data class SelectedMessageReactionsPickerState(
    override val message: Message,
    override val ownCapabilities: Set<String>,
) : SelectedMessageState()
