/*
 * Holds the optional serviceId and communityId navigation arguments for the booking home screen
 * and rebuilds them from a Bundle.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingHomeFragmentArgs(
    val serviceId: String? = null,
    val communityId: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingHomeFragmentArgs {
            // The class loader is set before any values are read, and a missing key gives null
            // rather than a default value.
            bundle.classLoader = BookingHomeFragmentArgs::class.java.classLoader
            return BookingHomeFragmentArgs(
                serviceId = if (bundle.containsKey("serviceId")) bundle.getString("serviceId") else null,
                communityId = if (bundle.containsKey("communityId")) bundle.getString("communityId") else null,
            )
        }
    }
}
