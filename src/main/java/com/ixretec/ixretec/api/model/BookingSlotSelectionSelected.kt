/*
 * Current selection: a date, an optional duration, start and end period keys read from snake_case
 * names, and the selected periods.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingSlotSelectionSelected(
        val date: String,
        val duration: String?,
        @SerializedName("start_period") val startPeriodKey: String?,
        @SerializedName("end_period") val endPeriodKey: String?,
        @SerializedName("selected_periods") val selectedPeriods: List<TurnoverPeriod>
) : Serializable
