/*
 * Turns a navigation change into an analytics screen event for the four booking destinations, and
 * returns null for any other destination. createEvent switches on the destination id and picks a
 * fixed screen name and event name. It copies selected navigation arguments into the event params
 * under "item_id" and, for the bookable and single-booking screens, also under "origin". The
 * argument keys read here are the ones BookingNavigationDirections writes, so renaming a key on
 * only one side makes that param null without any error.
 */
package com.ixretec.ixretec.ui.booking

import analytics.ScreenEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import app.navigation.ScreenEventLogger
import javax.inject.Inject

/**
 * Maps booking navigation destinations to corresponding screen events.
 */
class BookingDeepLinkResolver @Inject constructor() : ScreenEventLogger {
    /**
     * When arguments is null, every param value becomes null instead of the call failing, because
     * each lookup uses a safe call.
     */
    override fun createEvent(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ): ScreenEvent? =
        when (destination.id) {
            // The event name is built by appending the BOOKING service's value, so changing that
            // enum value also changes the logged event name.
            R.id.bookingHomeFragment -> {
                ScreenEvent(
                    screenName = "booking",
                    eventName = "view_service_" + IxretecService.BOOKING.value,
                    params =
                        bundleOf(
                            "item_id" to arguments?.get("serviceId"),
                        ),
                )
            }

            R.id.bookableFragment -> {
                ScreenEvent(
                    screenName = "bookable",
                    eventName = "view_bookable",
                    params =
                        bundleOf(
                            "item_id" to arguments?.get("bookableId"),
                            "origin" to arguments?.get("origin"),
                        ),
                )
            }

            R.id.singleBookingFragment -> {
                ScreenEvent(
                    screenName = "booking",
                    eventName = "view_booking",
                    params =
                        bundleOf(
                            "item_id" to arguments?.get("bookingId"),
                            "origin" to arguments?.get("origin"),
                        ),
                )
            }

            R.id.allBookingFragment -> {
                ScreenEvent(
                    screenName = "all_my_bookings",
                    eventName = "view_all_bookings",
                    params =
                        bundleOf(
                            "item_id" to arguments?.get("serviceId"),
                        ),
                )
            }

            else -> {
                // Null means no event is produced for destinations outside these four.
                null
            }
        }
}
