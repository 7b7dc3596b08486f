/*
 * Holds a channel that Gson reads from JSON, and compares two snapshots of it for list diffing.
 * areIdsEqual matches on id plus communityId. areContentsEqual also checks image, name, newCount
 * and isSelected. getChangePayload packs only the changed ones of those four fields into a Bundle
 * keyed by the companion constants. Fields outside these checks, such as followCount or canWrite,
 * never count as changes, and isSelected is the only mutable field.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Channel(
    val id: String,
    val name: String,
    @SerializedName("community_id")
    val communityId: String,
    val description: String?,
    val image: File?,
    @SerializedName("is_following")
    val isFollowing: Boolean,
    @SerializedName("can_unfollow")
    val canUnfollow: Boolean,
    @SerializedName("can_write")
    val canWrite: Boolean,
    @SerializedName("new_content_count")
    val newCount: Int,
    @SerializedName("follow_count")
    val followCount: Int,
    @SerializedName("target_groups")
    val targetGroups: List<QuickList>?,
    @SerializedName("default_target_id")
    val defaultTargetId: String?,
    @SerializedName("limit_target_id")
    val limitTargetId: String?,
    @SerializedName("message_types")
    val messageTypes: List<MsgTypeEnum>?,
    @SerializedName("is_replies_disabled")
    val repliesDisabled: Boolean = false,
    @SerializedName("pinned_message")
    val pinnedMessage: Message? = null,
    @SerializedName("is_system")
    val isSystem: Boolean,
    @SerializedName("draft_count")
    val draftCount: Int,
    @SerializedName("scheduled_count")
    val scheduledCount: Int,
    @SerializedName("upcoming_message")
    val upcomingMessage: Message? = null,

    var isSelected: Boolean = false,
    val permissions: List<String> = emptyList(),
) : ContentComparableChanges, Serializable {

    /**
     * Any object that is not a Channel returns false, and pinnedMessage, upcomingMessage,
     * permissions and counts other than newCount are not compared, so changes to them go
     * undetected.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return if (other is Channel) {
            other.id == id
                    && other.communityId == communityId
                    && other.image == image
                    && other.name == name
                    && other.newCount == newCount
                    && other.isSelected == isSelected
        } else {
            false
        }
    }

    override fun areIdsEqual(other: ContentComparable): Boolean {
        return if (other is Channel) {
            other.id == id && other.communityId == communityId
        } else {
            false
        }
    }


    /**
     * Puts the other snapshot's values into the Bundle, not this one's: newCount 3 here against 5
     * on other stores COUNTER=5. Returns null when other is not a Channel, or when nothing
     * differs, because takeIf drops an empty Bundle.
     */
    override fun getChangePayload(other: ContentComparable): Any? {
        if (other !is Channel) return null

        return Bundle().also { bundle ->
            if (image != other.image) bundle.putSerializable(IMAGE, other.image)
            if (name != other.name) bundle.putString(NAME, other.name)
            if (newCount != other.newCount) bundle.putInt(COUNTER, other.newCount)
            if (isSelected != other.isSelected) bundle.putBoolean(IS_SELECTED, other.isSelected)
        }.takeIf { it.size() != 0 }
    }

    /**
     * Bundle keys under which getChangePayload stores changed values, so whatever reads the
     * payload must use these same names.
     */
    companion object {
        const val IMAGE = "image"
        const val NAME = "name"
        const val COUNTER = "counter"
        const val IS_SELECTED = "is_selected"
    }
}
