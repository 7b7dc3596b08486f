// Stand-in for the Salto JustIN mobile SDK's digital-key provider (not served here): the SDK asks
// it for the key to send, with the parameters of the lock it found.
package com.saltosystems.justinmobile.sdk.listeners

import com.saltosystems.justinmobile.sdk.model.DigitalKey
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams

interface DigitalKeyProvider {
    fun retrieve(digitalKeyRetrieveParams: DigitalKeyParams): DigitalKey
}
