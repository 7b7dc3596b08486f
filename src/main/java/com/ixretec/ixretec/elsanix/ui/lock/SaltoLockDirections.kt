/*
 * Gives the lock screens the walkthrough's action to the manage-credentials screen by delegating
 * to WalkThroughDirections.
 */
package com.ixretec.ixretec.elsanix.ui.lock

import androidx.navigation.NavDirections
import app.di.WalkThroughDirections

class SaltoLockDirections {
    companion object SaltoLockDirectionsCompanion {
        fun getManageCredentials(): NavDirections =
            WalkThroughDirections.actionWalkthroughFragmentToManageCredentialsFragment()
    }
}
