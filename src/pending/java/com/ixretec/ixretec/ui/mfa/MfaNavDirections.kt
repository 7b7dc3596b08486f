package com.ixretec.ixretec.ui.mfa

import b2.a_2
import b2.u_2
import com.ixretec.ixretec.R

class MfaNavDirections {
    companion object {
        /**
         * Both directions carry only an action id, with no arguments.
         */
        fun actionToHome(): u_2 = a_2(R.id.action_toHome)

        fun actionToSuccess(): u_2 = a_2(R.id.action_toSuccess)
    }
}
