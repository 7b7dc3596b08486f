/*
 * Holds the change against the previous period and against last year's period; either may be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FootfallDeltas(@SerializedName("delta_previous_period") val previousPeriod: TurnoverDelta?,
                          @SerializedName("delta_last_year_period") val lastYearPeriod: TurnoverDelta?): Serializable
