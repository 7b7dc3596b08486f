// Stand-in for the Clay SDK's unlock listener (not served here): told when the lock is connected,
// when the attempt finished, or why it failed.
package com.myclay.claysdk.api

import com.myclay.claysdk.api.error.ClayException

interface UnlockListener {
    fun onConnected()

    fun onFinish(actionResult: ActionResult, syncErrorMessage: String?)

    fun onError(exception: ClayException)
}
