/*
 * Ties one turnover field id to its change against the previous period and against the same period
 * last year. Either change may be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TurnoverDeltas(
    @SerializedName("turnover_field_id") val turnoverFieldId: String,
    @SerializedName("delta_previous_period") val previousPeriod: TurnoverDelta?,
    @SerializedName("delta_last_year_period") val lastYearPeriod: TurnoverDelta?
) : Serializable
