package com.ixretec.ixretec.elsanix.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import app.di.WalkThroughDirections

/** Navigation directions of the Salto home screen **/
class SaltoHomeNavigation {

    companion object {
        /**
         * Salto KS Directions
         * @param origin the origin of the action
         */
        fun elsaNixDirections(origin: String): NavDirections = WalkThroughDirections.walkThrough(origin)

        /**
         * navigate() throws IllegalArgumentException if this action is not reachable from the
         * current destination.
         */
        fun lockDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_salto_lock)

        /** navigates to the login screen */
        fun loginDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_onboarding)
    }
}
