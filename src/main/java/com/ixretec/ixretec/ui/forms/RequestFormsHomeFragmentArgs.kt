/*
 * Holds the optional serviceId and communityId navigation arguments and reads them from a Bundle,
 * giving null for any missing key.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestFormsHomeFragmentArgs(
    val serviceId: String? = null,
    val communityId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestFormsHomeFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.classLoader = RequestFormsHomeFragmentArgs::class.java.classLoader
            return RequestFormsHomeFragmentArgs(
                if (bundle.containsKey("serviceId")){
                    bundle.getString("serviceId")
                } else null,
                if (bundle.containsKey("communityId")){
                    bundle.getString("communityId")
                } else null
            )
        }
    }
}
