/*
 * Carries the community id and issue filters that together select a set of issues.
 */
package repositories

import com.ixretec.ixretec.api.model.IssueFilters

data class IssueQuery(val communityId: String,
                      val filters: IssueFilters)
