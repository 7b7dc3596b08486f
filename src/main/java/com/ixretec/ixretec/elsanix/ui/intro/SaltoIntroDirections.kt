/*
 * Supplies the navigation action from the intro flow to the open-door page as directions that
 * carry only an action id and no arguments.
 */
package com.ixretec.ixretec.elsanix.ui.intro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class SaltoIntroDirections {
    companion object IntroDirectionsCompanion {
        fun actionNavigationIntroToSaltoOpenDoorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigation_intro_to_salto_open_door_fragment)
    }
}
