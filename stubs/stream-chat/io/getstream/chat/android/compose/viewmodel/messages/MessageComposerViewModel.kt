// Stand-in for io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
// (Stream Chat Android v5 compose, not served here): the text, attachments, mentions and pending
// reply/edit of the message being written, checked against the limits, and sending it.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.composer.MessageComposerState
import io.getstream.chat.android.common.state.Edit
import io.getstream.chat.android.common.state.MessageAction
import io.getstream.chat.android.common.state.Reply
import io.getstream.chat.android.common.state.ThreadReply
import io.getstream.chat.android.common.state.ValidationError
import io.getstream.chat.android.offline.extensions.watchChannelAsState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class MessageComposerViewModel(
    val chatClient: ChatClient,
    private val channelId: String,
    private val maxAttachmentCount: Int = 30,
    private val maxMessageLength: Int = 5000,
) : ViewModel() {

    private val channelState = chatClient.watchChannelAsState(channelId, 0, viewModelScope)

    private var input = ""
    private var attachments: List<Attachment> = emptyList()
    private var action: MessageAction? = null
    private var threadParent: Message? = null
    private var members: List<Member> = emptyList()
    private var ownCapabilities: Set<String> = emptySet()
    private var coolDownTime = 0
    private val selectedMentions = mutableSetOf<User>()

    private val state = MutableStateFlow(MessageComposerState())
    val messageComposerState: StateFlow<MessageComposerState> = state

    init {
        viewModelScope.launch {
            channelState.flatMapLatest { channel ->
                combine(channel.channelData, channel.members) { data, members -> data to members }
            }.collect { (data, members) ->
                this@MessageComposerViewModel.members = members
                ownCapabilities = data.ownCapabilities
                coolDownTime = data.cooldown
                publish()
            }
        }
    }

    private fun publish() {
        val errors = listOfNotNull(
            if (input.length > maxMessageLength) ValidationError.MessageLengthExceeded(input.length, maxMessageLength) else null,
            if (attachments.size > maxAttachmentCount) ValidationError.AttachmentCountExceeded(attachments.size, maxAttachmentCount) else null,
        )
        state.value = MessageComposerState(
            inputValue = input,
            attachments = attachments,
            action = action,
            validationErrors = errors,
            mentionSuggestions = mentionSuggestions(),
            coolDownTime = coolDownTime,
            ownCapabilities = ownCapabilities,
        )
    }

    /** Members (other than the user) whose name or id starts with the "@word" being typed. */
    private fun mentionSuggestions(): List<User> {
        val word = input.substringAfterLast(' ').substringAfterLast('\n')
        if (!word.startsWith("@")) return emptyList()
        val query = word.drop(1)
        val self = chatClient.getCurrentUser()?.id
        return members.map { it.user }
            .filter { it.id != self && (it.name.startsWith(query, ignoreCase = true) || it.id.startsWith(query, ignoreCase = true)) }
    }

    /**
     * Only stores the text and publishes again; no typing events are sent, unlike the library's
     * view model, which reports keystrokes to the channel as the user types.
     */
    fun setMessageInput(value: String) {
        input = value
        publish()
    }

    /** Replaces the "@word" being typed with the user's name. */
    fun selectMention(user: User) {
        input = input.substringBeforeLast("@") + "@${user.name.ifEmpty { user.id }} "
        selectedMentions.add(user)
        publish()
    }

    fun addSelectedAttachments(attachments: List<Attachment>) {
        this.attachments = (this.attachments + attachments).distinct()
        publish()
    }

    fun removeSelectedAttachment(attachment: Attachment) {
        attachments = attachments - attachment
        publish()
    }

    /** Reply and Edit become the composer's pending action (Edit loads the message); a thread reply writes into the thread. */
    fun performMessageAction(messageAction: MessageAction) {
        when (messageAction) {
            is Reply -> action = messageAction
            is Edit -> {
                action = messageAction
                input = messageAction.message.text
                attachments = messageAction.message.attachments.toList()
            }
            is ThreadReply -> threadParent = messageAction.message
            else -> return
        }
        publish()
    }

    /** Drops the pending reply or edit; an edit's text and attachments go with it. */
    fun dismissMessageActions() {
        if (action is Edit) {
            input = ""
            attachments = emptyList()
        }
        action = null
        publish()
    }

    fun leaveThread() {
        threadParent = null
    }

    /** The message to send: the edited message under an Edit, otherwise a new one (a reply or thread message when one is pending). */
    fun buildNewMessage(message: String, attachments: List<Attachment> = emptyList()): Message {
        val text = message.trim()
        val mentioned = selectedMentions.filter { text.contains("@${it.name.ifEmpty { it.id }}") }.map { it.id }.toMutableList()
        val pending = action
        return if (pending is Edit) {
            pending.message.copy(text = text, attachments = attachments.toMutableList(), mentionedUsersIds = mentioned)
        } else {
            Message(
                cid = channelId,
                text = text,
                parentId = threadParent?.id,
                replyMessageId = (pending as? Reply)?.message?.id,
                attachments = attachments.toMutableList(),
                mentionedUsersIds = mentioned,
            )
        }
    }

    /** Sends (or, under an Edit, updates) [message] and clears the composer. */
    fun sendMessage(message: Message) {
        // The message goes out even when validationErrors is not empty, and coolDownTime stays the
        // channel's configured value after sending, unlike the library, which starts a per-second
        // cooldown countdown once a message is sent.
        val isEdit = action is Edit
        input = ""
        attachments = emptyList()
        action = null
        selectedMentions.clear()
        publish()
        if (isEdit) {
            chatClient.updateMessage(message).enqueue()
        } else {
            val (type, id) = channelId.split(":", limit = 2)
            chatClient.sendMessage(type, id, message).enqueue()
        }
    }
}
