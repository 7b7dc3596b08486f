/*
 * One account hit in a community search; indexInResponse stays -1 until assigned.
 */
package com.ixretec.ixretec.api.model

data class AccountSearchResult(
    val score: Float,
    override var indexInResponse: Int = -1,
    val communityId: String,
    val account: Account
) : PagedSearchResult
