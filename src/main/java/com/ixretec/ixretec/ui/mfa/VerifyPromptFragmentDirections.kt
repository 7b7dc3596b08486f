package com.ixretec.ixretec.ui.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class VerifyPromptFragmentDirections private constructor() {
    companion object {
        /**
         * No authenticator is enrolled yet: go to the enrollment.
         */
        fun actionDigitalKeyNotFound(): NavDirections = ActionOnlyNavDirections(R.id.action_digitalKeyNotFound)

        /**
         * Verify with a recovery code instead.
         */
        fun actionVerifyAlternative(): NavDirections = ActionOnlyNavDirections(R.id.action_verifyAlternative)
    }
}
