/*
 * Reads the navigation arguments for the custom service screen out of a Bundle into a typed
 * object. serviceId and communityId are required and must not be null. origin is optional.
 */
package com.ixretec.ixretec.ui.services

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomServiceFragmentArgs(
    val serviceId: String,
    val communityId: String,
    val origin: String?
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomServiceFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.classLoader = CustomServiceFragmentArgs::class.java.classLoader
            val serviceId: String?
            if (bundle.containsKey("serviceId")) {
                serviceId = bundle.getString("serviceId")
                if (serviceId == null) {
                    throw IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue")
            }
            val communityId: String?
            if (bundle.containsKey("communityId")) {
                communityId = bundle.getString("communityId")
                if (communityId == null) {
                    throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
            }
            val origin: String?
            if (bundle.containsKey("origin")) {
                origin = bundle.getString("origin")
            } else {
                origin = "undefined"
            }
            return CustomServiceFragmentArgs(serviceId, communityId, origin)
        }
    }
}
