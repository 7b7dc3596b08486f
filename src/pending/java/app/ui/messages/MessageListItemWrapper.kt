/*
 * Holds a snapshot of the message list with flags for new messages, typing and thread display.
 */
package app.ui.messages

import messages.MessageItem

data class MessageListItemWrapper(
    val items: List<MessageItem> = emptyList(),
    val hasNewMessages: Boolean = false,
    private val isTyping: Boolean = false,
    val isThread: Boolean = false,
)
