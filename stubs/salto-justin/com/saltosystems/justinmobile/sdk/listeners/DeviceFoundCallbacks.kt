// Stand-in for the Salto JustIN mobile SDK's operation callbacks (not served here): the result of
// an operation on a lock, its failure, or its cancellation.
package com.saltosystems.justinmobile.sdk.listeners

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.JustinResult

interface DeviceFoundCallbacks {
    fun onSuccess(justinResult: JustinResult)

    fun onError(ex: JustinException)

    fun onCancel()
}
