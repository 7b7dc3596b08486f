// Stand-in for io.getstream.chat.android.client.models.ChannelMute (Stream Chat Android v5, not
// served here): a channel the user muted.
package io.getstream.chat.android.client.models

import java.util.Date

data class ChannelMute(
    val user: User,
    val channel: Channel,
    val createdAt: Date,
)
