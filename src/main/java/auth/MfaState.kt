/*
 * The outcome of an MFA check: denied, approved, or a challenge that carries its reason.
 */
package auth

import com.ixretec.ixretec.auth.MfaVerifyReason

sealed class MfaState {
    object Denied: MfaState()
    object Approved: MfaState()
    class Challenge(val reason: MfaVerifyReason): MfaState()
}
