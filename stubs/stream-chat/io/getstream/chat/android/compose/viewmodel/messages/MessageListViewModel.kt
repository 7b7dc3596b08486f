// Stand-in for io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel (Stream
// Chat Android v5 compose, not served here): watches one channel, lists its messages (or a
// thread's), keeps the selected message and the pending delete/flag confirmations, and marks the
// channel read while it is shown. It refreshes the channel as its polling policy says and puts a
// date separator before a message sent more than timeThresholdMillis after the one before it.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.call.await
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.state.Copy
import io.getstream.chat.android.common.state.Delete
import io.getstream.chat.android.common.state.Flag
import io.getstream.chat.android.common.state.MessageAction
import io.getstream.chat.android.common.state.ThreadReply
import io.getstream.chat.android.compose.state.messages.MessagesState
import io.getstream.chat.android.compose.state.messages.SelectedMessageOptionsState
import io.getstream.chat.android.compose.state.messages.SelectedMessageReactionsPickerState
import io.getstream.chat.android.compose.state.messages.list.DateSeparatorState
import io.getstream.chat.android.compose.state.messages.list.MessageItemState
import io.getstream.chat.android.offline.extensions.globalState
import io.getstream.chat.android.offline.extensions.watchChannelAsState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timing.TimingPolicy.PollingPolicy

@OptIn(ExperimentalCoroutinesApi::class)
class MessageListViewModel(
    val chatClient: ChatClient,
    private val channelId: String,
    messageLimit: Int = 30,
    pollingPolicy: PollingPolicy = PollingPolicy(TimeUnit.MINUTES.toMillis(1)),
    private val timeThresholdMillis: Long = TimeUnit.HOURS.toMillis(4),
    private val clipboardHandler: ((String) -> Unit)? = null,
) : ViewModel() {

    private val channelState = chatClient.watchChannelAsState(channelId, messageLimit, viewModelScope)

    val user: StateFlow<User?> = chatClient.globalState.user

    var channel: Channel by mutableStateOf(Channel())
        private set

    private var messages: List<Message> = emptyList()
    private var threadParentId: String? by mutableStateOf(null)
    private var focusedMessageId: String? = null
    private var selection: Pair<Message, Boolean>? = null

    var currentMessagesState: MessagesState by mutableStateOf(MessagesState())
        private set

    var messageActions: Set<MessageAction> by mutableStateOf(emptySet())
        private set

    val isInThread: Boolean
        get() = threadParentId != null

    init {
        viewModelScope.launch {
            channelState.flatMapLatest { state ->
                combine(state.channelData, state.messages, state.unreadCount, user) { _, messages, unread, _ ->
                    Triple(state.toChannel(), messages, unread ?: 0)
                }
            }.collect { (channel, messages, unread) ->
                this@MessageListViewModel.channel = channel
                this@MessageListViewModel.messages = messages
                rebuild()
                if (unread > 0) chatClient.markRead(channel.type, channel.id).enqueue()
            }
        }
        viewModelScope.launch {
            val (type, id) = channelId.split(":", limit = 2)
            while (true) {
                delay(pollingPolicy.intervalMillis)
                chatClient.queryChannel(type, id, QueryChannelRequest().withMessages(messageLimit)).await()
            }
        }
    }

    /** Lists the channel's messages (or the open thread's), newest first. */
    private fun rebuild() {
        val currentUser = user.value
        val parentId = threadParentId
        val shown = if (parentId == null) {
            messages.filter { it.parentId == null }
        } else {
            messages.filter { it.id == parentId || it.parentId == parentId }
        }
        val selected = selection?.let { (message, extendedReactions) ->
            val latest = messages.firstOrNull { it.id == message.id } ?: message
            if (extendedReactions) {
                SelectedMessageReactionsPickerState(latest, channel.ownCapabilities)
            } else {
                SelectedMessageOptionsState(latest, channel.ownCapabilities)
            }
        }
        currentMessagesState = MessagesState(
            isLoading = false,
            messageItems = shown.flatMapIndexed { index, message ->
                val before = shown.getOrNull(index - 1)?.createdAt?.time
                val at = message.createdAt
                val separator = at?.takeIf { before == null || it.time - before > timeThresholdMillis }?.let { DateSeparatorState(it) }
                listOfNotNull(
                    separator,
                    MessageItemState(
                        message = message,
                        isMine = message.user.id == currentUser?.id,
                        currentUser = currentUser,
                        isInThread = parentId != null,
                        focused = message.id == focusedMessageId,
                    ),
                )
            }.asReversed(),
            selectedMessageState = selected,
            currentUser = currentUser,
            parentMessageId = parentId,
            unreadCount = channel.unreadCount ?: 0,
            focusedMessageId = focusedMessageId,
        )
    }

    fun getMessageWithId(messageId: String): Message? = messages.firstOrNull { it.id == messageId }

    /** Marks the message to scroll to and highlight. */
    fun focusMessage(messageId: String) {
        focusedMessageId = messageId
        rebuild()
    }

    /** Opens the options menu for [message]; null closes it. */
    fun selectMessage(message: Message?) {
        selection = message?.let { it to false }
        rebuild()
    }

    fun selectExtendedReactions(message: Message?) {
        selection = message?.let { it to true }
        rebuild()
    }

    fun removeOverlay() {
        selection = null
        rebuild()
    }

    fun openMessageThread(message: Message) {
        threadParentId = message.id
        selection = null
        rebuild()
    }

    fun leaveThread() {
        threadParentId = null
        rebuild()
    }

    /**
     * Delete and Flag wait for the user's confirmation in messageActions; a thread reply opens the
     * thread and Copy puts the text on the clipboard. The menu closes in every case.
     */
    fun performMessageAction(messageAction: MessageAction) {
        when (messageAction) {
            is Delete, is Flag -> messageActions = messageActions + messageAction
            is ThreadReply -> openMessageThread(messageAction.message)
            is Copy -> clipboardHandler?.invoke(messageAction.message.text)
            else -> Unit
        }
        removeOverlay()
    }

    fun dismissMessageAction(messageAction: MessageAction) {
        messageActions = messageActions - messageAction
    }

    fun deleteMessage(message: Message, hard: Boolean = false) {
        messageActions = messageActions.filterNot { it is Delete && it.message.id == message.id }.toSet()
        chatClient.deleteMessage(message.id, hard).enqueue()
    }

    fun flagMessage(message: Message) {
        messageActions = messageActions.filterNot { it is Flag && it.message.id == message.id }.toSet()
        chatClient.flagMessage(message.id).enqueue()
    }
}
