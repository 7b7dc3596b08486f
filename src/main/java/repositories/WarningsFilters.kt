/*
 * Holds optional filter settings for a warnings query; null fields are unset and reload defaults
 * to false.
 */
package repositories

import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Status

data class WarningsFilters(
    val reload: Boolean = false,
    val to: Long? = null,
    val assignedToMe: Boolean? = null,
    val reportedByMe: Boolean? = null,
    val type: IssueType? = null,
    val category: String? = null,
    val status: Status.StatusEnum? = null,
)
