// Stand-in for io.getstream.chat.android.compose.ui.util's channel helpers (Stream Chat Android v5
// compose, not served here): a channel's display name and the members other than the user.
package io.getstream.chat.android.compose.ui.util

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.User

fun interface ChannelNameFormatter {
    fun formatChannelName(channel: Channel, currentUser: User?): String

    companion object {
        /** The channel's name, else the other members' names, else "No name". */
        fun defaultFormatter(maxMembers: Int = 5): ChannelNameFormatter = ChannelNameFormatter { channel, currentUser ->
            channel.name.ifBlank {
                getOtherUsers(channel, currentUser)
                    .map { it.name.ifBlank { it.id } }
                    .take(maxMembers)
                    .joinToString(", ")
                    .ifBlank { "No name" }
            }
        }
    }
}

/** The users of the channel's members, without [currentUser]. */
fun getOtherUsers(channel: Channel, currentUser: User?): List<User> =
    channel.members.map { it.user }.filter { it.id != currentUser?.id }
