/*
 * Looks up the back stack entry for the given destination id through the fragment's NavController
 * each time it is invoked.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class DestinationProvider(
    private val fragment: Fragment,
    private val id: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(id)
}
