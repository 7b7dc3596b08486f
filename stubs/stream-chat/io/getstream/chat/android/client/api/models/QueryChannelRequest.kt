// Stand-in for io.getstream.chat.android.client.api.models.QueryChannelRequest (Stream Chat
// Android v5, not served here): how many of a channel's messages to load with it.
package io.getstream.chat.android.client.api.models

class QueryChannelRequest {
    var messagesLimit: Int = 30
        private set

    fun withMessages(limit: Int): QueryChannelRequest = apply { messagesLimit = limit }
}
