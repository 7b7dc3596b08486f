/*
 * Holds a tag-length-value record parsed from a hex string. The constructor turns the hex into
 * bytes, and DigitalKeyTags decodes them into a map from tag identifier to data element. Callers
 * can query tags, and addTag inserts or replaces one. toHex re-encodes the current map through
 * DigitalKeyTags. Equality and hashing depend only on which tag identifiers are present.
 */
package justin.ble

import android.text.TextUtils
import com.saltosystems.justinmobile.sdk.exceptions.JustinException

abstract class TlvRecord @Throws(JustinException::class) constructor(hexData: String) {

    private val tags: MutableMap<ByteSequence, DataElement>
    private val expectedLength: Byte = 32

    init {
        val byteArray: ByteArray
        try {
            byteArray = hexData.hexStringToBytes()
        } catch (e : IllegalArgumentException) {
            // A malformed hex string surfaces as JustinException with code 402 rather than
            // IllegalArgumentException.
            throw JustinException(402)
        }
        tags = DigitalKeyTags.decodePermissions(byteArray).toMutableMap()
    }


    fun toHex(): String {
        return DigitalKeyTags.encodePermissions(tags)
    }

    fun hasTag(tagId: ByteSequence): Boolean {
        return tags.containsKey(tagId)
    }

    fun getValue(tagId: ByteSequence): DataElement? {
        return tags[tagId]
    }

    fun getTags(): Set<ByteSequence> {
        // Returns the live key view, so tags added later through addTag appear in it.
        return tags.keys
    }

    /**
     * True only when the tag built from getTwo holds a hex value of exactly 32 characters, meaning
     * 16 bytes. The tag built from getOne must also hold a non-empty hex value. Any missing tag,
     * empty or non-hex value, or other length returns false.
     */
    fun isValid(): Boolean {
        val transactionStatusTagIdent = ByteSequence(CommandCodes.getTwo())
        val keyIdentifierTagIdent = ByteSequence(CommandCodes.getOne())

        if (tags.containsKey(transactionStatusTagIdent)) {
            val elem = tags[transactionStatusTagIdent]
            val elemValueStr = elem!!.getRawDataHex()

            if (!TextUtils.isEmpty(elemValueStr) && elemValueStr.isHexString()) {
                if (elemValueStr.length == expectedLength.toInt()) {
                    if (tags.containsKey(keyIdentifierTagIdent)) {
                        val tid = tags[keyIdentifierTagIdent]
                        val tidValueStr = tid!!.getRawDataHex()
                        if (!TextUtils.isEmpty(tidValueStr) && tidValueStr.isHexString()) {
                            return true
                        }

                    }
                }
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        // Element values are ignored, so two records with the same identifiers but different data
        // compare equal.
        return tags.keys == (other as TlvRecord).tags.keys
    }

    fun addTag(tag: DataElement){
        // An existing element with the same identifier is replaced.
        tags[tag.identifier] = tag
    }

    override fun hashCode(): Int {
        // Folds key hashes in map iteration order as acc*17+h; for example, hashes 2 then 3 give
        // (0*17+2)*17+3 = 37.
        return tags.keys.map { it.hashCode() }.fold(0) { acc, value ->
            (acc * 17) + value
        }
    }

}
