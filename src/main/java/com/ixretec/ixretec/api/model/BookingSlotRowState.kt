/*
 * Availability state of a slot row; each SerializedName maps the lowercase JSON string to its
 * constant, and value repeats that string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class BookingSlotRowState(val value: String) : Serializable {
    @SerializedName("selected")
    SELECTED("selected"),
    @SerializedName("unavailable")
    UNAVAILABLE("unavailable"),
    @SerializedName("available")
    AVAILABLE("available")
}
