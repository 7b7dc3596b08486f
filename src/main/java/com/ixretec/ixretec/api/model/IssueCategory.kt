/*
 * Issue category model read by Gson, with snake_case JSON keys mapped through SerializedName. Its
 * ContentComparable methods tell callers whether two items are the same category and whether their
 * contents match.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

import com.google.gson.annotations.SerializedName

data class IssueCategory(
        val id: String,
        @SerializedName("has_status")
        val hasStatus: Boolean,
        val visibility: Visibility,
        val name: String,
        val note: String?,
        @SerializedName("parent_id")
        val parentId: String?,
        var hasChildren: Boolean = false,
        @SerializedName("is_inactivity_reminder_enabled")
        val isInactivityReminderEnabled: Boolean,
        @SerializedName("inactivity_reminder_interval")
        val inactivityReminderInterval: Long
): ContentComparable {

    enum class Visibility(private val value: String) {
        @SerializedName("public") PUBLIC("public"),
        @SerializedName("private") PRIVATE("private");

        override fun toString() = value
    }

    /**
     * Uses the data class equals, so every constructor property must match, including the mutable
     * hasChildren.
     */
    override fun areContentsEqual(o: ContentComparable) =
            (o == null || o is IssueCategory) && (o == this)

    /**
     * True only when o is an IssueCategory with the same id; the other fields are ignored.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean =
            (o == null || o is IssueCategory) && (o as? IssueCategory)?.id == id
}
