// Stand-in for the Clay SDK's operation callback (not served here): the outcome of a key request.
package com.myclay.claysdk.api

import com.myclay.claysdk.api.error.ClayException

interface SaltoCallback {
    fun onSuccess(result: ActionResult, payload: String?)

    fun onError(exception: ClayException)

    fun onCancel()
}
