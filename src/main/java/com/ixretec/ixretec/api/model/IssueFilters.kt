/*
 * Holds the issue filter selection as a Serializable value. activeCount and hasFilters read the
 * same ten filter fields. toQueryMap turns the filter into query parameters nested under "filter".
 * The display-only sets and the category list are kept for the UI but dropped before conversion.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.utils.QueryObjectConverter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IssueFilters(
        @SerializedName("my_issues") val myIssues: Boolean = false,
        val category: String? = null,
        val categories: MutableList<IssueCategory>? = null,
        val status: Set<IssueStatus> = HashSet(),
        @SerializedName("issue_number") val issueNumber: String? = null,
        @SerializedName("reported_by_account") val reportedByAccount: Set<String> = HashSet(),
        @SerializedName("reported_by_company") val reportedByCompany: Set<String> = HashSet(),
        val reportedByAccountItems: Set<ProfileListItem> = HashSet(),
        val reportedByCompanyItems: Set<ProfileListItem> = HashSet(),
        @SerializedName("assigned_to_company") val assigneeCompany: Set<String> = HashSet(),
        @SerializedName("assigned_to_account") val assigneeAccount: Set<String> = HashSet(),
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("last_activity") val lastActivity: String? = null,
        @SerializedName("last_edited") val lastEdited: String? = null
) : Serializable {

    /**
     * Adds one for each filter in use, whatever that filter holds: a category plus two statuses
     * gives 2. myIssues and categories are not counted.
     */
    val activeCount: Int
        get() {
            var count = 0
            if (category != null) count++
            if (status.isNotEmpty()) count++
            if (!issueNumber.isNullOrEmpty()) count++
            if (reportedByAccount.isNotEmpty()) count++
            if (reportedByCompany.isNotEmpty()) count++
            if (assigneeCompany.isNotEmpty()) count++
            if (assigneeAccount.isNotEmpty()) count++
            if (!createdAt.isNullOrEmpty()) count++
            if (!lastEdited.isNullOrEmpty()) count++
            if (!lastActivity.isNullOrEmpty()) count++
            return count
        }

    /**
     * Checks the same ten fields as activeCount, so it is true exactly when activeCount is above
     * zero.
     */
    fun hasFilters(): Boolean =
            !(category == null && status.isEmpty() && issueNumber.isNullOrEmpty() &&
                reportedByAccount.isEmpty() && reportedByCompany.isEmpty() && assigneeCompany.isEmpty() &&
                assigneeAccount.isEmpty() && createdAt.isNullOrEmpty() && lastEdited.isNullOrEmpty() && lastActivity.isNullOrEmpty())

    fun toQueryMap(): Map<String, String> {
        val converter = QueryObjectConverter()
        // Clears categories and the ProfileListItem sets on a copy, so only the plain values and
        // id sets reach the converter and this object stays unchanged.
        return converter.convert(mapOf("filter" to copy(categories = null, reportedByAccountItems = emptySet(), reportedByCompanyItems = emptySet())))
    }
}
