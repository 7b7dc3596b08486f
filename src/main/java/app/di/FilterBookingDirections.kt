/*
 * Supplies the navigation actions for the booking filter flow: one with no arguments, one that
 * opens the category select bottom sheet for a service, and one that opens a single booking. Each
 * factory returns NavDirections whose arguments getter rebuilds a Bundle on every read.
 */
package app.di

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class FilterBookingDirections private constructor() {
    companion object {
        /**
         * Unlike the other actions, ActionOnlyNavDirections carries this id with no arguments.
         */
        fun noArgsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_filter_booking_no_args)

        fun filterCategorySelect(serviceId: String): NavDirections =
            FilterCategorySelectAction(serviceId)

        fun singleBooking(bookingId: String, origin: String?): NavDirections =
            SingleBookingAction(bookingId, origin)
    }

    private data class FilterCategorySelectAction(
        val serviceId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_filterCategorySelectBottomSheet

        /**
         * Only serviceId is passed, and it cannot be null because the property type is a non-null
         * String.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("serviceId", serviceId)
            return result
        }

        override fun toString(): String =
            "ActionGlobalFilterCategorySelectBottomSheet(serviceId=$serviceId)"
    }

    private data class SingleBookingAction(
        val bookingId: String,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_singleBookingFragment

        /**
         * bookingId is always present. If origin is null, a null string value is stored under its
         * key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("bookingId", bookingId)
            result.putString("origin", origin)
            return result
        }

        override fun toString(): String =
            "ActionGlobalSingleBookingFragment(bookingId=$bookingId, origin=$origin)"
    }
}
