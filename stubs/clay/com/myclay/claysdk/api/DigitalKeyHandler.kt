// Stand-in for the Clay SDK's digital-key handler interface (not served here): gives this
// installation's public key and opens a lock with a signed, encrypted digital key.
package com.myclay.claysdk.api

import com.myclay.claysdk.api.error.ClayException

interface DigitalKeyHandler {
    /** This installation's public key (Base64). */
    @Throws(ClayException::class)
    fun exportPublicKey(): String

    /** Opens the lock nearby with [key]; the outcome goes to [callback]. */
    @Throws(ClayException::class)
    fun requestKey(key: String, callback: SaltoCallback)
}
