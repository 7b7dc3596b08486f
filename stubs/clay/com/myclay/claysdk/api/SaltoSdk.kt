// Stand-in for the Clay SDK's entry point (not served here): unlocks a lock with a mobile key and
// gives this installation's certificate for registering the device.
package com.myclay.claysdk.api

import com.myclay.claysdk.api.error.ClayException

interface SaltoSdk {
    /** Starts unlocking the lock nearby with [mobileKey] (Base64); the outcome goes to [listener]. */
    @Throws(ClayException::class)
    fun unlock(mobileKey: String, listener: UnlockListener)

    /** This installation's public key certificate (Base64). */
    @Throws(ClayException::class)
    fun getCertificate(): String
}
