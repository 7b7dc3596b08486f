// Stand-in for io.getstream.chat.android.offline.plugin.state.global.GlobalState (Stream Chat
// Android v5 offline plugin, not served here): the connected user and counts over all channels.
package io.getstream.chat.android.offline.plugin.state.global

import io.getstream.chat.android.client.models.ChannelMute
import io.getstream.chat.android.client.models.User
import kotlinx.coroutines.flow.StateFlow

interface GlobalState {
    val user: StateFlow<User?>
    /** Unread messages over all the user's channels. */
    val totalUnreadCount: StateFlow<Int>
    /** Channels of the user with unread messages. */
    val channelUnreadCount: StateFlow<Int>
    val channelMutes: StateFlow<List<ChannelMute>>
}
