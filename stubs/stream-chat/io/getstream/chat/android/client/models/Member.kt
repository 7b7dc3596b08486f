// Stand-in for io.getstream.chat.android.client.models.Member (Stream Chat Android v5, not served
// here): a user's membership of a channel.
package io.getstream.chat.android.client.models

import java.util.Date

data class Member(
    var user: User,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var banned: Boolean = false,
    var shadowBanned: Boolean = false,
    var channelRole: String? = null,
) {
    fun getUserId(): String = user.id
}
