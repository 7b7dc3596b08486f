package justin.ble

import com.saltosystems.justinmobile.sdk.model.DigitalKey
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams
import com.myclay.claysdk.api.DigitalKeyHandler

/**
 * Interface to implement by interested parties to receive the new digital key.
 */
interface DigitalKeyUpdater : DigitalKeyHandler {
    /**
     * Callback method called when the digital key is updated.
     * @param newDigitalKey the new digital key.
     * @param digitalKeyRetrieveParams the parameters used to retrieve the digital key.
     */
    fun updateDigitalKey(newDigitalKey: DigitalKey, digitalKeyRetrieveParams: DigitalKeyParams)
}
