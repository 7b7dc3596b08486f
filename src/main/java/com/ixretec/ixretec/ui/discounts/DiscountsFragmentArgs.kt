/*
 * Holds the optional serviceId and communityId navigation arguments. fromBundle reads each one
 * only if its key is present, so a missing key and a stored null both become null.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscountsFragmentArgs(
        val serviceId: String? = null,
        val communityId: String? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscountsFragmentArgs {
            // Setting the class loader first lets the bundle resolve this app's classes when it is
            // read.
            bundle.classLoader = DiscountsFragmentArgs::class.java.classLoader
            return DiscountsFragmentArgs(
                    if (bundle.containsKey("serviceId")) {
                        bundle.getString("serviceId")
                    } else {
                        null
                    },
                    if (bundle.containsKey("communityId")) {
                        bundle.getString("communityId")
                    } else {
                        null
                    })
        }
    }
}
