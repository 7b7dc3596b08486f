/*
 * A named reporting period with start and end dates and labels of several lengths, two of them
 * optional chart labels.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class TurnoverPeriod(
    val id: String,
    @SerializedName("start_date") val startDate: Date,
    @SerializedName("end_date") val endDate: Date,
    @SerializedName("name_long") val nameLong: String,
    @SerializedName("name_medium") val nameMedium: String,
    @SerializedName("name_short") val nameShort: String,
    @SerializedName("name_chart_short") val chartNameShort: String?,
    @SerializedName("name_chart_long") val chartNameLong: String?,
) : Serializable {
    /**
     * Both bounds are inclusive, so a date equal to startDate or endDate counts as ongoing. The
     * date defaults to the current time.
     */
    fun isOngoing(date: Date = Date()) : Boolean {
        // date should be after the start and before end date to be currently ongoing
        return date <= this.endDate && date >= this.startDate
    }
}
