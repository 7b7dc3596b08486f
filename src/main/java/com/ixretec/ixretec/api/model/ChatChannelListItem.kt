/*
 * Holds a lighter channel summary for lists, compared by id for identity and by a subset of fields
 * for content.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.util.Date

data class ChatChannelListItem(
        val id: String,
        val createdAt: Date,
        val lastActivity: Date,
        val name: String,
        val company: Company,
        val isClosed: Boolean
): ContentComparable {
    override fun areContentsEqual(o: ContentComparable): Boolean {
        if(o is ChatChannelListItem) {
            // Compares id, name, closed flag and last activity, and leaves the company check to
            // Company; createdAt is not part of the check.
            return o.id == id && o.name == name && o.isClosed == isClosed && o.lastActivity == lastActivity && o.company.areContentsEqual(company)
        }
        return false
    }

    override fun areIdsEqual(o: ContentComparable): Boolean {
        return o is ChatChannelListItem && o.id == id
    }
}
