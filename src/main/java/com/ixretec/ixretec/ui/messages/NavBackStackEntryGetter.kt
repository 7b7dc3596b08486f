/*
 * Finds the back stack entry for destinationId through the fragment's NavController, which throws
 * IllegalArgumentException if that destination is not on the back stack.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class NavBackStackEntryGetter(
    private val fragment: Fragment,
    private val destinationId: Int
) : Lambda<NavBackStackEntry>(0), Function0<NavBackStackEntry> {
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(destinationId)
}
