// Stand-in for io.getstream.chat.android.client.models.Channel (Stream Chat Android v5, not served
// here).
package io.getstream.chat.android.client.models

import java.util.Date

/**
 * Lacks fields of the library's Channel, such as hidden and team.
 */
data class Channel(
    var cid: String = "",
    var id: String = "",
    var type: String = "",
    var name: String = "",
    var image: String = "",
    var createdBy: User = User(),
    var memberCount: Int = 0,
    var members: List<Member> = listOf(),
    var messages: List<Message> = listOf(),
    var watcherCount: Int = 0,
    var unreadCount: Int? = null,
    var frozen: Boolean = false,
    var cooldown: Int = 0,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var lastMessageAt: Date? = null,
    var extraData: MutableMap<String, Any> = mutableMapOf(),
    var ownCapabilities: Set<String> = setOf(),
)
