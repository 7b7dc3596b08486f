// Stand-in for the Salto JustIN mobile SDK's operation result callbacks (not served here): unlocking
// callbacks that are also told the result of the operation on the lock.
package com.saltosystems.justinmobile.sdk.listeners

import com.saltosystems.justinmobile.sdk.model.JustinResult

interface OperationResultCallbacks : UnlockCallbacks {
    fun onSuccess(justinResult: JustinResult)
}
