/*
 * Callback pair receiving either a JustinResult or a JustinException.
 */
package justin.ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.JustinResult

interface UnlockResultCallback {
    fun onResult(justinResult: JustinResult)

    fun onError(ex: JustinException)
}
