// Stand-in for io.getstream.chat.android.offline.plugin.state.channel.ChannelState and ChannelData
// (Stream Chat Android v5 offline plugin, not served here): the live state of one watched channel.
package io.getstream.chat.android.offline.plugin.state.channel

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.TypingEvent
import io.getstream.chat.android.client.models.User
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

interface ChannelState {
    val channelType: String
    val channelId: String
    val cid: String
    val channelData: StateFlow<ChannelData>
    val membersCount: StateFlow<Int>
    val members: StateFlow<List<Member>>
    val messages: StateFlow<List<Message>>
    val watcherCount: StateFlow<Int>
    val watchers: StateFlow<List<User>>
    val typingState: StateFlow<TypingEvent>
    /** Messages the current user has not read yet. */
    val unreadCount: StateFlow<Int?>

    /** The channel as it stands now, with its members and messages. */
    fun toChannel(): Channel
}

/** The channel's own fields, without members and messages. */
data class ChannelData(
    val type: String,
    val channelId: String,
    val name: String = "",
    val image: String = "",
    val createdBy: User = User(),
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val memberCount: Int = 0,
    val frozen: Boolean = false,
    val cooldown: Int = 0,
    val extraData: Map<String, Any> = mapOf(),
    val ownCapabilities: Set<String> = setOf(),
) {
    val cid: String
        get() = "$type:$channelId"
}
