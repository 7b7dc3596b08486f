package justin.ble

import com.saltosystems.justinmobile.sdk.model.DigitalKey
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams

/* Retrieves a digital key for the given parameters. */
interface KeyRetriever {
    /**
     * The non-null return type means each call yields a key or throws.
     */
    fun retrieveKey( keyRetrieverParams: DigitalKeyParams): DigitalKey
}
