package com.ixretec.ixretec.ui.booking

import analytics.ScreenEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import b2.o_2
import b2.t_2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import app.navigation.ScreenEventLogger

/**
 * Maps booking navigation destinations to corresponding screen events.
 */
class BookingDeepLinkResolver : ScreenEventLogger {
    /**
     * Any destination not listed below yields null.
     */
    override fun createEvent(
        navController: o_2,
        destination: t_2,
        arguments: Bundle?,
    ): ScreenEvent? =
        when (destination.J()) {
            R.id.bookingHomeFragment -> {
                // When arguments is null, item_id is stored with a null value rather than left
                // out.
                ScreenEvent(
                    screen = "booking",
                    action = "view_service_" + IxretecService.BOOKING.value,
                    parameters =
                        bundleOf(
                            "item_id" to arguments?.get("serviceId"),
                        ),
                )
            }

            // Only the bookable and single-booking events carry origin.
            R.id.bookableFragment -> {
                ScreenEvent(
                    screen = "bookable",
                    action = "view_bookable",
                    parameters =
                        bundleOf(
                            "item_id" to arguments?.get("bookableId"),
                            "origin" to arguments?.get("origin"),
                        ),
                )
            }

            R.id.singleBookingFragment -> {
                ScreenEvent(
                    screen = "booking",
                    action = "view_booking",
                    parameters =
                        bundleOf(
                            "item_id" to arguments?.get("bookingId"),
                            "origin" to arguments?.get("origin"),
                        ),
                )
            }

            // Like the home screen, this reuses serviceId as item_id.
            R.id.allBookingFragment -> {
                ScreenEvent(
                    screen = "all_my_bookings",
                    action = "view_all_bookings",
                    parameters =
                        bundleOf(
                            "item_id" to arguments?.get("serviceId"),
                        ),
                )
            }

            else -> {
                null
            }
        }
}
