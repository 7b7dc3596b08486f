/*
 * Holds the service id the category filter sheet needs. `fromBundle` rebuilds it from arguments
 * and throws `IllegalArgumentException` when the key is missing or null.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class FilterCategorySelectBottomSheetArgs (
        val serviceId: String
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterCategorySelectBottomSheetArgs {
            // Sets the bundle's class loader before reading, matching the other argument classes.
            bundle.classLoader = FilterCategorySelectBottomSheetArgs::class.java.classLoader
            val __serviceId : String?
            if (bundle.containsKey("serviceId")) {
                // `getString` yields null for a non-`String` value, so a wrongly typed id fails
                // the null check below.
                __serviceId = bundle.getString("serviceId")
                if (__serviceId == null) {
                    throw IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue")
            }
            return FilterCategorySelectBottomSheetArgs(__serviceId)
        }
    }
}
