// Stand-in for io.getstream.chat.android.client.models.TypingEvent (Stream Chat Android v5, not
// served here): who is typing in a channel.
package io.getstream.chat.android.client.models

data class TypingEvent(val channelId: String, val users: List<User>)
