/*
 * Builds the navigation requests that leave the all-bookings screen. One goes to the booking list
 * with no arguments. The other packs a booking id and an optional origin into a Bundle for the
 * single-booking screen. Callers see only NavDirections from the companion factories, and the
 * Bundle keys match the ones SingleBookingFragmentArgs.fromBundle reads.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AllMyBookingsDirections {
    private class ActionToSingleBookingFragment(
        bookingId: String,
        val origin: String?
    ) : NavDirections {
        val bookingId: String

        init {
            this.bookingId = bookingId
        }

        override val actionId: Int = R.id.action_allMyBookingsFragment_to_singleBookingFragment

        /**
         * A new Bundle is built on each read, and a null origin is still written under its key as
         * null rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookingId", this.bookingId)
                result.putString("origin", this.origin)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToSingleBookingFragment) {
                return false
            }
            if (this.bookingId != other.bookingId) {
                return false
            }
            if (this.origin != other.origin) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // When origin is null the second term is 0, so the hash is 31 times the booking id's
            // hash.
            var result = bookingId.hashCode()
            result = 31 * result + (if (origin != null) origin.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "ActionAllMyBookingsFragmentToSingleBookingFragment(bookingId=" + bookingId +
                    ", origin=" + origin +
                    ")"
        }
    }

    companion object {
        /**
         * Carries only the action id, so the target screen gets an empty argument Bundle.
         */
        fun actionToBookingList(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_allMyBookingsFragment_to_bookingList)
        }

        fun actionToSingleBookingFragment(
            bookingId: String,
            origin: String?
        ): NavDirections {
            return ActionToSingleBookingFragment(bookingId, origin)
        }
    }
}
