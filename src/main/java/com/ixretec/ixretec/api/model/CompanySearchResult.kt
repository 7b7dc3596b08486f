package com.ixretec.ixretec.api.model

/**
 * A Company result from a users search request.
 */
data class CompanySearchResult(
    val score: Float,
    override var indexInResponse: Int = -1,
    val communityId: String,
    val company: Company
): PagedSearchResult
