package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import j9.c_2
import java.io.Serializable
import java.time.OffsetDateTime
import java.util.Date

/**
 * isMySubmission is the only mutable field, defaults to true, and is left out of both comparisons
 * below.
 */
data class DiscountSubmission(
    val id: String,
    @c_2("service_id")
    val serviceId: String,
    @c_2("from_member")
    val fromMember: Company?,
    @c_2("from_member_id")
    val fromMemberId: String,
    @c_2("created_at")
    val createdAt: OffsetDateTime,
    @c_2("expiration_date")
    val expirationDate: OffsetDateTime?,
    val title: String,
    val description: String,
    val terms: String?,
    @c_2("favorite_count")
    val favoriteCount: Int,
    @c_2("is_favorite")
    val isFavorite: Boolean,
    @c_2("is_new")
    val isNew: Boolean,
    @c_2("last_activity")
    val lastActivity: Date,
    @c_2("reply_count")
    val replyCount: Int,
    @c_2("has_replied")
    val hasReplied: Boolean,
    val status: WorkflowStatus,
    val transitions: List<WorkflowTransition> = emptyList(),
    @c_2("is_assigned")
    val isAssigned: Boolean,
    @c_2("approval_flow")
    val approvalFlow: List<WorkflowSubjectApprovalStep>? = null,
    @c_2("permissions")
    val permissions: List<String> = emptyList(),
    var isMySubmission: Boolean = true
): Serializable, ContentComparable {

    /**
     * Identity is the id alone, and any other ContentComparable type never matches.
     */
    override fun areIdsEqual(other: ContentComparable) = other is DiscountSubmission && other.id == id

    /**
     * Only these fields count as a content change, so edits to title, description, terms,
     * expirationDate or favorite state compare equal. A field whose change must show up has to be
     * added here.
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
