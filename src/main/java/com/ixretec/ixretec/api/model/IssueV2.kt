/*
 * Models an issue deserialized by Gson as a Message subtype and adds helpers derived from its
 * fields. Through the ContentComparable overrides, two issues count as the same item when both id
 * and isMyIssue match, and a chosen subset of fields then decides whether their contents differ.
 * Helper queries check assignment by account or company id, inactivity against the category's
 * reminder interval, and whether the status is still open.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class IssueV2(
    @SerializedName("issue_number") val issueNumber: Int,
    @SerializedName("issue_prefix") val issuePrefix: String,
    val location: String?,
    @SerializedName("location_coordinates") val locationCoordinates: Point?,
    @SerializedName("location_type") val locationType: IssueLocationType,
    val status: IssueStatus?,
    @SerializedName("issue_category") val category: IssueCategory,
    @SerializedName("external_issue") val externalIssue: String?,
    val assignees: List<Assignee>?,
    var isMyIssue: Boolean = true,
    @SerializedName("custom_field_entries") val customFieldEntries: List<CustomFieldEntry>?,
    val transitions: List<WorkflowTransition> = listOf(),
    @SerializedName("last_activity") val lastActivity: Date,
    val rating: Int?,
    var ratingState: RatingState?,
    @SerializedName("attachments_internal") val attachmentsInternal: List<File>? = listOf(),
) : Message() {
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return when (o) {
            is IssueV2 -> {
                // Category is compared by name only, and assignees, custom fields, attachments and
                // external issue are not compared, so changes to those alone still report equal
                // contents.
                o.category.name == category.name &&
                        o.status == status &&
                        o.location == location &&
                        o.isMyIssue == isMyIssue &&
                        o.transitions == transitions &&
                        o.lastActivity == lastActivity &&
                        o.rating == rating &&
                        o.ratingState == ratingState &&
                        o.permissions == permissions
            }
            else -> false
        }
    }

    override fun areIdsEqual(o: ContentComparable): Boolean {
        return when (o) {
            is IssueV2 -> o.id == id && o.isMyIssue == isMyIssue
            else -> false
        }
    }

    val fullIssueNumber: String
        get() = "$issuePrefix-$issueNumber"

    fun isAssigned(account: Account): Boolean {
        return assignees?.any { it.account.id == account.id } ?: false
    }

    fun isAssigned(company: Company): Boolean {
        return assignees?.any { it.company.id == company.id } ?: false
    }

    fun isAssigned(id: String): Boolean {
        // One string is checked against both account ids and company ids, and null assignees give
        // false.
        return assignees?.any { it.account.id == id || it.company.id == id } ?: false
    }

    fun isInactive(): Boolean {
        // Elapsed milliseconds are truncated to whole seconds and must strictly exceed the
        // interval, so activity 90,999 ms ago gives 90, which is not inactive for an interval of
        // 90.
        return category.isInactivityReminderEnabled &&
                ((System.currentTimeMillis() - lastActivity.time) / 1000) > category.inactivityReminderInterval
    }

    fun isUnresolved(): Boolean {
        // A null status is neither OPEN nor IN_PROGRESS, so it counts as not unresolved.
        return status in arrayOf(
            IssueStatus.OPEN,
            IssueStatus.IN_PROGRESS,
        )
    }
}
