/*
 * Parses the company screen's arguments from a bundle, failing fast with IllegalArgumentException
 * when the entity id key is absent or holds null.
 */
package com.ixretec.ixretec.ui.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class CompanyFragmentArgs(val entityId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompanyFragmentArgs {
            bundle.classLoader = CompanyFragmentArgs::class.java.classLoader

            if (!bundle.containsKey("entityId")) throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")

            // A key that is present but holds null passes the containsKey check, so null has to be
            // rejected here as a separate case.
            val entityId: String = bundle.getString("entityId")
                ?: throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")

            return CompanyFragmentArgs(entityId)
        }
    }
}
