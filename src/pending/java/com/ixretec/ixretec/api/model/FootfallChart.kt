package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * All fields are declared non-null; rangeFilters and data may be empty lists.
 */
data class FootfallChart(
    @c_2("active_filters")
    val activeFilters: ActiveFootfallFilters,
    @c_2("range_filters")
    val rangeFilters: List<RangeFilter>,
    val data: List<FootfallData>
) : Serializable
