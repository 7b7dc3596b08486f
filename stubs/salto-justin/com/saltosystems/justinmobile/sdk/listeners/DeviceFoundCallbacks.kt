// Stand-in for the Salto JustIN mobile SDK's operation callbacks (not served here): the result of
// an operation on a lock, its failure, or its cancellation, and the lock found before connecting.
package com.saltosystems.justinmobile.sdk.listeners

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.JustinResult

interface DeviceFoundCallbacks : OperationResultCallbacks {
    override fun onSuccess(justinResult: JustinResult)

    override fun onError(ex: JustinException)

    fun onCancel()

    /** A lock was found and is being connected to; nothing to do unless a caller wants to know. */
    fun onDeviceFound() {}
}
