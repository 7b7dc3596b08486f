// Stand-in for the Salto JustIN mobile SDK's digital key (not served here): the key's TLV record,
// read from its hex form by the app's own justin.ble.TlvRecord.
package com.saltosystems.justinmobile.sdk.model

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import justin.ble.ByteSequence
import justin.ble.CommandCodes
import justin.ble.DataElement
import justin.ble.TlvRecord

class DigitalKey @Throws(JustinException::class) constructor(hexData: String) : TlvRecord(hexData) {
    /** The record's tags, live: removing one drops its element from the key. */
    @Suppress("UNCHECKED_CAST")
    val elements: MutableSet<ByteSequence>
        get() = getTags() as MutableSet<ByteSequence>

    fun addElement(element: DataElement) = addTag(element)

    /** The key identifier tag's value as hex, or null when the key has none. */
    fun getKeyId(): String? = getValue(ByteSequence(CommandCodes.getOne()))?.getRawDataHex()
}
