/*
 * Serializable chart that bundles the active footfall filters, a list of range filters and the
 * footfall data, with Gson mapping the snake_case keys.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FootfallChart(
    @SerializedName("active_filters")
    val activeFilters: ActiveFootfallFilters,
    @SerializedName("range_filters")
    val rangeFilters: List<RangeFilter>,
    val data: List<FootfallData>
) : Serializable
