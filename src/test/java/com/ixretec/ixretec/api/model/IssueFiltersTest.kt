/*
 * Checks that IssueFilters.toQueryMap puts each set filter under a filter[...] key. A boolean is
 * written as "true", and a status set is joined by commas in insertion order, so OPEN then
 * IN_PROGRESS gives "open,inprogress".
 */
package com.ixretec.ixretec.api.model

import org.junit.Assert.assertEquals
import org.junit.Test

class IssueFiltersTest {

    @Test
    fun queryMapCarriesSetFiltersUnderFilterKeys() {
        val filters = IssueFilters(
            myIssues = true,
            status = linkedSetOf(IssueStatus.OPEN, IssueStatus.IN_PROGRESS),
            assigneeCompany = mutableSetOf("c1"),
            createdAt = "2024-03-01",
        )

        assertEquals(
            mapOf(
                "filter[my_issues]" to "true",
                "filter[status]" to "open,inprogress",
                "filter[assigned_to_company]" to "c1",
                "filter[created_at]" to "2024-03-01",
            ),
            filters.toQueryMap(),
        )
    }
}
