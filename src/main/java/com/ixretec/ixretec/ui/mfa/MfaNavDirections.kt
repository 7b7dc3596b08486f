/*
 * Builds the MFA flow's navigation actions to home and to success, each without arguments.
 */
package com.ixretec.ixretec.ui.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class MfaNavDirections {
    companion object {
        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_toHome)

        fun actionToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_toSuccess)
    }
}
