/*
 * Builds the navigation directions used from the booking home screen, and the private constructor
 * leaves only the companion factories. The home and all-bookings actions carry no arguments. The
 * bookable and single-booking actions put their id and origin into a Bundle under the keys
 * BookingDeepLinkResolver reads.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class BookingNavigationDirections private constructor() {
    companion object {
        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_bookingHomeFragment_self)

        fun actionToBookable(
            bookableId: String,
            origin: String,
        ): NavDirections = ActionBookingHomeFragmentToBookableFragment(bookableId, origin)

        fun actionToAllBookings(): NavDirections = ActionOnlyNavDirections(R.id.action_bookingHomeFragment_to_allBookingFragment)

        fun actionToSingleBooking(
            bookingId: String,
            origin: String?,
        ): NavDirections = ActionBookingHomeFragmentToSingleBookingFragment(bookingId, origin)
    }

    private data class ActionBookingHomeFragmentToBookableFragment(
        private val bookableId: String,
        private val origin: String,
    ) : NavDirections {
        override val actionId = R.id.action_bookingHomeFragment_to_bookableFragment

        /**
         * A new Bundle is built on every access, so changing a returned Bundle does not affect
         * later calls.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("bookableId", bookableId)
            result.putString("origin", origin)
            return result
        }
    }

    private data class ActionBookingHomeFragmentToSingleBookingFragment(
        private val bookingId: String,
        private val origin: String?,
    ) : NavDirections {
        override val actionId = R.id.action_bookingHomeFragment_to_singleBookingFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("bookingId", bookingId)
            // origin may be null here, and putString then stores null under the key instead of
            // leaving the key out.
            result.putString("origin", origin)
            return result
        }
    }
}
