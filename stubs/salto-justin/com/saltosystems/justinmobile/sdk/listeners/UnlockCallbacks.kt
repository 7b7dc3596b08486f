// Stand-in for the Salto JustIN mobile SDK's unlocking callbacks (not served here): the base of the
// callbacks an unlock is started with, told of its failure.
package com.saltosystems.justinmobile.sdk.listeners

import com.saltosystems.justinmobile.sdk.exceptions.JustinException

interface UnlockCallbacks {
    fun onError(ex: JustinException)
}
