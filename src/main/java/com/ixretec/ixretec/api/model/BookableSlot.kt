/*
 * One upcoming slot of a bookable, with its period, whether it can be booked, and its state.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookableSlot(
    val period: TurnoverPeriod,
    @SerializedName("can_book")
    val canBook: Boolean,
    val state: State
) : Serializable {

    enum class State(val value: String) {
        AVAILABLE("available"), BOOKED("booked"), PENDING("pending"), UNAVAILABLE("unavailable");

        companion object {
            /**
             * Null or unknown text falls back to UNAVAILABLE, e.g. "closed" gives UNAVAILABLE.
             */
            fun fromValue(text: String?) = values().firstOrNull { it.value == text } ?: UNAVAILABLE
        }
    }
}
