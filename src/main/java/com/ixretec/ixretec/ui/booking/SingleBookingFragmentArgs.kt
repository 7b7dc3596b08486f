/*
 * Reads the single-booking screen's arguments out of a Bundle and holds them as a value whose
 * equality covers both fields. The booking id must be present and non-null. Origin may be absent
 * or null, and both cases give null.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

class SingleBookingFragmentArgs(
    val bookingId: String,
    val origin: String?,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleBookingFragmentArgs) return false

        if (bookingId != other.bookingId) return false
        if (origin != other.origin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookingId.hashCode()
        result = 31 * result + (origin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingleBookingFragmentArgs(bookingId=$bookingId, origin=$origin)"
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): SingleBookingFragmentArgs {
            bundle.classLoader = SingleBookingFragmentArgs::class.java.classLoader
            val __bookingId : String
            if (bundle.containsKey("bookingId")) {
                // A key that is present with a null value fails here with its own message,
                // separate from the missing-key case below.
                __bookingId = bundle.getString("bookingId") ?: throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                // Present-but-null and missing both end as null, so callers can't tell the two
                // apart.
                __origin = bundle.getString("origin")
            } else {
                __origin = null
            }
            return SingleBookingFragmentArgs(__bookingId, __origin)
        }
    }
}
