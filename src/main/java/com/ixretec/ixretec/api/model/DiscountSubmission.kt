/*
 * Models one discount submission read from snake_case JSON keys via Gson's SerializedName, and can
 * be passed around in Serializable form. Its two ContentComparable methods separate identity,
 * which is the id alone, from a content check over a chosen subset of fields.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime
import java.util.Date

/**
 * Only isMySubmission is mutable; it defaults to true and has no SerializedName, so any JSON key
 * for it would be its own property name.
 */
data class DiscountSubmission(
    val id: String,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("from_member")
    val fromMember: Company?,
    @SerializedName("from_member_id")
    val fromMemberId: String,
    @SerializedName("created_at")
    val createdAt: OffsetDateTime,
    @SerializedName("expiration_date")
    val expirationDate: OffsetDateTime?,
    val title: String,
    val description: String,
    val terms: String?,
    @SerializedName("favorite_count")
    val favoriteCount: Int,
    @SerializedName("is_favorite")
    val isFavorite: Boolean,
    @SerializedName("is_new")
    val isNew: Boolean,
    @SerializedName("last_activity")
    val lastActivity: Date,
    @SerializedName("reply_count")
    val replyCount: Int,
    @SerializedName("has_replied")
    val hasReplied: Boolean,
    val status: WorkflowStatus,
    val transitions: List<WorkflowTransition> = emptyList(),
    @SerializedName("is_assigned")
    val isAssigned: Boolean,
    @SerializedName("approval_flow")
    val approvalFlow: List<WorkflowSubjectApprovalStep>? = null,
    @SerializedName("permissions")
    val permissions: List<String> = emptyList(),
    var isMySubmission: Boolean = true
): Serializable, ContentComparable {

    /**
     * Returns false for any other ContentComparable type, so objects of different types never
     * count as the same item.
     */
    override fun areIdsEqual(other: ContentComparable) = other is DiscountSubmission && other.id == id

    /**
     * Compares only id, fromMember, status, transitions, lastActivity, replyCount and hasReplied.
     * A change to title, description, terms or favorites alone still yields true, unlike the
     * data-class equals, which checks every constructor property.
     */
    override fun areContentsEqual(other: ContentComparable) =
        other is DiscountSubmission &&
                other.id == id &&
                other.fromMember == fromMember &&
                other.status == status &&
                other.transitions == transitions &&
                other.lastActivity == lastActivity &&
                other.replyCount == replyCount &&
                other.hasReplied == hasReplied
}
