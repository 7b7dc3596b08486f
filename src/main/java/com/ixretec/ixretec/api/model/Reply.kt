/*
 * Models a reply with its author account, company and counts, mapped from JSON through Gson field
 * names. A reply's identity comes from its id. Content equality comes from its text, counts and
 * permissions. Only a change in like state produces a change payload, returned as a Bundle.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle

import androidx.annotation.DrawableRes

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class Reply(
    @SerializedName("id")
    val id: String,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("content")
    val content: String,
    @SerializedName("company")
    val company: Company,
    @SerializedName("account")
    val account: Account,
    var ownerId: String? = null,
    val icon: String? = null,
    val event: String? = null,
    @SerializedName("has_replied")
    val hasReplied: Boolean? = null,
    @SerializedName("reply_count")
    val replyCount: Int? = null,
    @SerializedName("interest_count")
    val interestCount: Int? = null,
    @SerializedName("is_interested")
    val isInterested: Boolean? = null,
    @SerializedName("is_internal")
    val isInternal: Boolean? = null,
    @SerializedName("reply_type")
    val replyType: String? = "Default",
    val permissions: List<String> = emptyList(),
    val labels: List<String> = emptyList()
) : Serializable, ContentComparableChanges {
    /**
     * Bundle keys written by getChangePayload.
     */
    companion object {
        const val CHANGED_HAS_LIKED = "liked"
        const val CHANGED_LIKE_COUNT = "likeCount"
    }

    /**
     * Maps the known event strings to icons. A null or unrecognised event falls back to the
     * status-change icon.
     */
    @DrawableRes
    fun getIconRes(): Int = when (event) {
        "requests.submission.status.change" -> R.drawable.ic_event_submission_status_change
        "issue.assignees.changed" -> R.drawable.ic_event_assignee_changed
        "issue.attachments.added" -> R.drawable.ic_event_attachments_added
        else -> R.drawable.ic_event_status_change
    }

    /**
     * Ignores isInterested, createdAt and labels, so a changed like flag alone still compares
     * equal when the counts match.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean =
        when (o) {
            is Reply ->
                o.content == content &&
                o.replyCount == replyCount &&
                o.interestCount == interestCount &&
                o.permissions == permissions
            else -> false
        }

    override fun areIdsEqual(o: ContentComparable): Boolean = when (o) {
        is Reply -> o.id == id
        else -> false
    }

    /**
     * Values come from the other object o. For example, isInterested false here and true in o,
     * with interestCount 5, gives liked=true and likeCount=5. A null flag becomes false and a null
     * count becomes 0.
     */
    override fun getChangePayload(o: ContentComparable): Any? {
        val changes = Bundle()
        if (o is Reply) {
            if (o.isInterested != isInterested) {
                changes.putBoolean(CHANGED_HAS_LIKED, o.isInterested ?: false)
                changes.putInt(CHANGED_LIKE_COUNT, o.interestCount ?: 0)
            }
        }
        // Null when nothing relevant differs, including when o is not a Reply.
        return if (changes.size() == 0) null else changes
    }

    /**
     * Only the exact type string counts, so "Default" and null are not system replies.
     */
    fun isSystemReply() = replyType == "IssueSystemReply"

    override fun toString(): String {
        return "$id - $content - $interestCount"
    }
}
