package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Opening hours of one day. Regular hours are keyed by day ("mon" to "sun"); special hours carry
 * their date and an optional label.
 */
data class AboutHours(
    @SerializedName("closed")
    val closed: Boolean = false,
    @SerializedName("time_from")
    val timeFrom: String? = null,
    @SerializedName("time_to")
    val timeTo: String? = null,
    @SerializedName("date")
    val date: Date? = null,
    @SerializedName("label")
    val label: String? = null
) : Serializable
