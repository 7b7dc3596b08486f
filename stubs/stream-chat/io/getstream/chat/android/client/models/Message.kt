// Stand-in for io.getstream.chat.android.client.models.Message (Stream Chat Android v5, not served
// here).
package io.getstream.chat.android.client.models

import java.util.Date

/**
 * Lacks fields of the library's Message, such as pinned, silent and reactionCounts.
 */
data class Message(
    var id: String = "",
    var cid: String = "",
    var text: String = "",
    var type: String = "",
    var attachments: MutableList<Attachment> = mutableListOf(),
    var user: User = User(),
    var parentId: String? = null,
    var replyMessageId: String? = null,
    var replyTo: Message? = null,
    var mentionedUsersIds: MutableList<String> = mutableListOf(),
    var replyCount: Int = 0,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deletedAt: Date? = null,
    var extraData: MutableMap<String, Any> = mutableMapOf(),
)
