/*
 * Holds the zone, interval and range strings chosen as footfall filters.
 */
package com.ixretec.ixretec.api.model

data class ActiveFootfallFilters(
        val zone: String,
        val interval: String,
        val range: String
)
