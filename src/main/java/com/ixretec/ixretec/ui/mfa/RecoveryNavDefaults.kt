/*
 * Supplies an action with no arguments that navigates to the home destination.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class RecoveryNavDefaults {
	companion object {
		fun createNavOptions(): NavDirections {
			return ActionOnlyNavDirections(R.id.navigation_home)
		}
	}
}
