// Stand-in for io.getstream.chat.android.compose.state.messages.list's item states (Stream Chat
// Android v5 compose, not served here): one row of the message list.
package io.getstream.chat.android.compose.state.messages.list

import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.util.Date

sealed class MessageListItemState

data class MessageItemState(
    val message: Message,
    val isMine: Boolean = false,
    val currentUser: User? = null,
    val isInThread: Boolean = false,
    val focused: Boolean = false,
) : MessageListItemState()

/** Separates the messages before [date] from those sent more than the list's time threshold earlier. */
data class DateSeparatorState(val date: Date) : MessageListItemState()
