package com.ixretec.ixretec.elsanix.ui.lock

import androidx.annotation.StringRes

/**
 * openLock starts a new attempt only from Idle, Failure or KeyExpired. Any other state counts as
 * an attempt in progress or finished.
 */
sealed class SaltoLockState {
    /** This is the default state. */
    object Idle : SaltoLockState()

    /** Completed bluetooth connection. */
    object Connected : SaltoLockState()

    /** The mobile key has expired, or the unlock was cancelled. */
    object KeyExpired : SaltoLockState()

    /** The lock reported a result for the unlock attempt. */
    object Finishing : SaltoLockState()

    /**
     * Set just before the unlock call starts.
     */
    object Opening : SaltoLockState()

    /**
     * openLock ignores further calls once this state is reached.
     */
    object Unlocked : SaltoLockState()

    /** Failure with the string resource of the error message. */
    data class Failure(@StringRes val errorMessage: Int) : SaltoLockState()
}
