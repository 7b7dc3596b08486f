// Stand-in for io.getstream.chat.android.common.state.ValidationError (Stream Chat Android v5
// ui-common, not served here): why the composed message can't be sent.
package io.getstream.chat.android.common.state

sealed class ValidationError {
    data class MessageLengthExceeded(val messageLength: Int, val maxMessageLength: Int) : ValidationError()

    data class AttachmentCountExceeded(val attachmentCount: Int, val maxAttachmentCount: Int) : ValidationError()
}
