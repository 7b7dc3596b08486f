package app.di

import android.os.Bundle
import b2.a_2
import b2.u_2
import com.ixretec.ixretec.R

class FilterBookingDirections private constructor() {
    companion object {
        /**
         * Unlike the other actions, the id here is a literal int rather than an R.id field, and
         * a_2 carries it with no arguments.
         */
        fun noArgsAction(): u_2 = a_2(2131361913)

        fun filterCategorySelect(serviceId: String): u_2 =
            FilterCategorySelectAction(serviceId)

        fun singleBooking(bookingId: String, origin: String?): u_2 =
            SingleBookingAction(bookingId, origin)
    }

    /**
     * Only serviceId is passed; this destination receives no origin.
     */
    private data class FilterCategorySelectAction(
        val serviceId: String
    ) : u_2 {
        private val actionId: Int = R.id.action_global_filterCategorySelectBottomSheet

        override fun a(): Int = actionId

        override fun getArguments(): Bundle {
            val walkth = Bundle()
            walkth.putString("serviceId", serviceId)
            return walkth
        }

        override fun toString(): String =
            "ActionGlobalFilterCategorySelectBottomSheet(serviceId=$serviceId)"
    }

    private data class SingleBookingAction(
        val bookingId: String,
        val origin: String?
    ) : u_2 {
        private val actionId: Int = R.id.action_global_singleBookingFragment

        override fun a(): Int = actionId

        /**
         * bookingId is non-null, but origin may be null and is stored as null under its key.
         */
        override fun getArguments(): Bundle {
            val walkth = Bundle()
            walkth.putString("bookingId", bookingId)
            walkth.putString("origin", origin)
            return walkth
        }

        override fun toString(): String =
            "ActionGlobalSingleBookingFragment(bookingId=$bookingId, origin=$origin)"
    }
}
