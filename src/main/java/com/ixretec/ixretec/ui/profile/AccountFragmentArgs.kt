/*
 * Rebuilds the account screen's arguments from a navigation Bundle, reading the id stored under
 * "accountId" into userId.
 */
package com.ixretec.ixretec.ui.profile

import android.os.Bundle
import androidx.navigation.NavArgs

/** The account to show: every action to the account screen puts its id under "accountId". */
data class AccountFragmentArgs(val userId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // Set before any read, so that values in the bundle unparcel with the app's class
            // loader.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            // There is no default, so an absent key throws; a key that is present but null throws
            // below.
            if (!bundle.containsKey("accountId")) throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            val userId: String = bundle.getString("accountId")
                ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
            return AccountFragmentArgs(userId)
        }
    }
}
