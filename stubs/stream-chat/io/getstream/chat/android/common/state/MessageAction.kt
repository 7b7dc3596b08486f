// Stand-in for io.getstream.chat.android.common.state's message actions (Stream Chat Android v5
// ui-common, not served here): what the user chose to do with a message.
package io.getstream.chat.android.common.state

import io.getstream.chat.android.client.models.Message

sealed class MessageAction {
    abstract val message: Message
}

data class Reply(override val message: Message) : MessageAction()

data class ThreadReply(override val message: Message) : MessageAction()

data class Copy(override val message: Message) : MessageAction()

data class Edit(override val message: Message) : MessageAction()

data class Flag(override val message: Message) : MessageAction()

data class Delete(override val message: Message) : MessageAction()
