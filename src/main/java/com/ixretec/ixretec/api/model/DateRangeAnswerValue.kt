/*
 * Start and end dates of a range answer, read from the start_date and end_date JSON keys.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class DateRangeAnswerValue(
    @SerializedName("start_date")
    val startDate: Date,
    @SerializedName("end_date")
    val endDate: Date): Serializable
