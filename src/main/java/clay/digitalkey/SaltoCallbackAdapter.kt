/*
 * Bridges Justin SDK device callbacks to a SaltoCallback: success results are mapped with
 * ResultMapper and sent with their payload, SDK errors are wrapped in ClayException, and
 * cancellation is passed through unchanged.
 */
package clay.digitalkey

import com.myclay.claysdk.api.ResultMapper
import com.myclay.claysdk.api.SaltoCallback
import com.saltosystems.justinmobile.sdk.listeners.DeviceFoundCallbacks
import com.saltosystems.justinmobile.sdk.model.JustinResult
import com.myclay.claysdk.api.error.ClayException
import com.saltosystems.justinmobile.sdk.exceptions.JustinException

internal class SaltoCallbackAdapter(
    private val mCallback: SaltoCallback,
) : DeviceFoundCallbacks {
    override fun onSuccess(justinResult: JustinResult) {
        mCallback.onSuccess(ResultMapper.map(justinResult), justinResult.payload())
    }

    override fun onError(ex: JustinException) {
        mCallback.onError(ClayException(ex))
    }

    override fun onCancel() {
        mCallback.onCancel()
    }
}
