/*
 * A change in turnover that carries both the numeric value and its display text.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TurnoverDelta(
    @SerializedName("raw_value") val rawValue: Double,
    @SerializedName("formatted_value") val formattedValue: String
) : Serializable {
    /**
     * Zero counts as neither positive nor negative.
     */
    val isPositive get() = rawValue > 0
    val isNegative get() = rawValue < 0
}
