/*
 * Holds one card's state: the footfall config, the chart data and the chosen filters, with config
 * fields exposed through getters. Its comparison methods drive the adapter's diffing, and
 * getChangePayload reports which part changed so that only that part is rebound.
 */
package com.ixretec.ixretec.ui.footfall

import com.ixretec.ixretec.api.model.FootfallConfig
import com.ixretec.ixretec.api.model.FootfallData
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.util.HashMap

data class FootfallChartViewData(
    private val config: FootfallConfig,
    val chartData: List<FootfallData>,
    val rangeFilters: List<RangeFilter>,
    val activeZoneFilter: Zone?,
    val activeIntervalFilter: Interval?,
) : ContentComparableChanges {

    val lastSyncTime get() = config.lastSyncTime
    val unit get() = config.unit
    val zones get() = config.zones
    val intervals get() = config.intervals
    val providerName get() = config.providerName
    val providerLogo get() = config.providerLogo

    /**
     * Any two items count as the same row, so a new instance always arrives as an update of the
     * existing card.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean {
        return true
    }

    override fun areContentsEqual(o: ContentComparable): Boolean {
        return equals(o)
    }

    /**
     * The "config" key is set when the config, the ranges or the active filters differ; the
     * "chart" key is set when chartData differs; both may be set. An argument of another type
     * yields null.
     */
    override fun getChangePayload(o: ContentComparable): Any? {
        if (o !is FootfallChartViewData) return null

        return HashMap<String, Any?>().apply {
            if (config != o.config
                || rangeFilters != o.rangeFilters
                || activeIntervalFilter != o.activeIntervalFilter
                || activeZoneFilter != o.activeZoneFilter
            )
                put("config", config)
            if (chartData != o.chartData) put("chart", chartData)
        }
    }

    companion object
}
