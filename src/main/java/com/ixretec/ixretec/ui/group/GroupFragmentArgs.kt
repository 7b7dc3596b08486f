/*
 * Holds the two string arguments of the group screen and rebuilds them from a navigation Bundle.
 * fromBundle demands both keys and non-null values for each, and otherwise throws
 * IllegalArgumentException.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupFragmentArgs(
    val communityId: String,
    val quicklistId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupFragmentArgs {
            // Sets the bundle's class loader before any value is read.
            bundle.classLoader = GroupFragmentArgs::class.java.classLoader
            // Presence is checked apart from the null check, so a missing key and a key holding
            // null produce different error messages.
            if (!bundle.containsKey("communityId")) {
                throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
            }
            val communityId = bundle.getString("communityId")
                ?: throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("quicklistId")) {
                throw IllegalArgumentException("Required argument \"quicklistId\" is missing and does not have an android:defaultValue")
            }
            val quicklistId = bundle.getString("quicklistId")
                ?: throw IllegalArgumentException("Argument \"quicklistId\" is marked as non-null but was passed a null value.")
            return GroupFragmentArgs(communityId, quicklistId)
        }
    }
}
