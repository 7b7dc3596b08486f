// Stand-in for io.getstream.chat.android.client.logger.ChatLogLevel (Stream Chat Android v5, not
// served here): how much the chat client logs.
package io.getstream.chat.android.client.logger

enum class ChatLogLevel {
    ALL,
    DEBUG,
    WARN,
    ERROR,
    NOTHING,
}
