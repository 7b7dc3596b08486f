/*
 * Gson model of a search response, holding per-kind hit lists and optional total counts keyed by
 * string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Household hits are typed as Company, the same as company hits, so both share one model.
 */
data class SearchResult(
    @SerializedName("total_counts") val totalCounts: Map<String, Int>?,
    val companies: List<SearchResultHolder<Company>> = listOf(),
    val households: List<SearchResultHolder<Company>> = listOf(),
    val accounts: List<SearchResultHolder<Account>> = listOf()
)
