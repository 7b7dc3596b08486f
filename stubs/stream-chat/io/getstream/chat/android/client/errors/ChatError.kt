// Stand-in for io.getstream.chat.android.client.errors.ChatError (Stream Chat Android v5, not
// served here): why a chat call failed.
package io.getstream.chat.android.client.errors

open class ChatError(
    val message: String? = null,
    val cause: Throwable? = null,
) {
    override fun toString(): String = "ChatError(message=$message, cause=$cause)"
}
