// Stand-in for io.getstream.chat.android.compose.state.channels.list.ChannelsState (Stream Chat
// Android v5 compose, not served here): the listed channels.
package io.getstream.chat.android.compose.state.channels.list

import io.getstream.chat.android.client.models.Channel

data class ChannelsState(
    val isLoading: Boolean = true,
    val channels: List<Channel> = emptyList(),
)
