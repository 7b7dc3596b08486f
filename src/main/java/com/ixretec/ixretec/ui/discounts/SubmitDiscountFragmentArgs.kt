/*
 * Rebuilds the submit screen's arguments from a Bundle; the serviceId key is required, but its
 * value may be null.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitDiscountFragmentArgs(
    val serviceId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitDiscountFragmentArgs {
            bundle.classLoader = SubmitDiscountFragmentArgs::class.java.classLoader
            // An absent key throws, while a key holding null yields a null serviceId.
            val serviceId = if (bundle.containsKey("serviceId")) {
                bundle.getString("serviceId")
            } else {
                throw IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue")
            }

            return SubmitDiscountFragmentArgs(serviceId)
        }
    }
}
