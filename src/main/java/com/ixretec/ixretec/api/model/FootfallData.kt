/*
 * Carries a footfall count for one period with the matching period a year earlier, whose count may
 * be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FootfallData(val period: TurnoverPeriod,
                        @SerializedName("period_previous_year") val periodPreviousYear: TurnoverPeriod,
                        val value: Int, @SerializedName("value_previous_year") val valuePreviousYear: Int?,
                        val deltas: FootfallDeltas): Serializable
