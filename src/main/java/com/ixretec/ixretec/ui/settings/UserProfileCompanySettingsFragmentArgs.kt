/*
 * Reads the required companyId from a navigation Bundle for the company settings screen. A missing
 * key or a null value throws IllegalArgumentException instead of giving an empty id.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserProfileCompanySettingsFragmentArgs(val companyId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileCompanySettingsFragmentArgs {
            // Set before reading, so that values in the bundle unparcel with the app's class
            // loader.
            bundle.classLoader = UserProfileCompanySettingsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("companyId")) throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            val companyId: String = bundle.getString("companyId")
                ?: throw IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.")
            return UserProfileCompanySettingsFragmentArgs(companyId)
        }
    }
}
