/*
 * Serializable slot bounds read from snake_case JSON; max_slots may be null and interval stays a
 * raw string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingScheme(
    @SerializedName("min_slots")
    val minSlots: Int,
    @SerializedName("max_slots")
    val maxSlots: Int?,
    val interval: String):Serializable
