/*
 * Parses an operation result whose first byte is an opcode and whose remaining bytes are
 * TLV-encoded. Tags 1 and 2 are kept, and toUnlockResult combines them with applyKey. It then
 * wraps the combined bytes as Base64 in a JSON object with version "v1" and Base64-encodes that
 * JSON into a JustinResult next to the opcode.
 */
package justin.ble

import android.util.Base64
import logging.Logger
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.model.JustinResult
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * Class to handle the operation result parsing
 */
class OpResultReportData {
    private val logger: Logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Never shorter than two bytes: an empty input gives [0, 0] and input [0x05, 0x01] gives
     * [0x05, 0x00].
     */
    private val rawData: ByteArray
    private var opCode: Byte = 0
    private var tagOneValue: ByteArray? = null
    private var tagTwoValue: ByteArray? = null

    constructor(rawData: ByteArray) {
        when {
            rawData.isEmpty() -> {
                opCode = 0x00
                this.rawData = byteArrayOf(0x00, 0x00)
            }
            // Inputs of one to three bytes keep only the opcode; no TLV decoding, so both tags
            // stay null and the result carries null information.
            rawData.size < 4 -> {
                opCode = rawData[0]
                this.rawData = byteArrayOf(opCode, 0x00)
            }
            else -> {
                this.rawData = rawData
                this.opCode = rawData[0]
                // All bytes after the opcode; a 6-byte input gives a 5-byte TLV buffer.
                val tlv = ByteArray(rawData.size - 1)
                System.arraycopy(rawData, 1, tlv, 0, tlv.size)

                val tags = tlv.decodeTlvs()
                for (tag in tags) {
                    // A repeated tag overwrites the earlier value; other tag numbers are ignored.
                    if (tag.tagNumber == 1L) {
                        tagOneValue = tag.value
                    } else if (tag.tagNumber == 2L) {
                        tagTwoValue = tag.value
                    }
                }
            }
        }
    }

    /**
     * Combines the tag two value with the tag one value
     * @return The combined tag values, or null if either tag is missing
     */
    private fun combineTags(): ByteArray? {
        return if (tagTwoValue == null ||  tagOneValue  == null)
            null
        else
            tagTwoValue!!.applyKey(tagOneValue!!)
    }

    /**
     * Any exception during encoding keeps the opcode and drops the information to null.
     */
    fun toUnlockResult(): JustinResult {
        return try {
            val information = combineTags()?.let {
                val decryptedDataJson = JSONObject().apply {
                    put("data", Base64.encodeToString(it, Base64.NO_WRAP))
                    put("version", "v1")
                }

                Base64.encodeToString(
                    decryptedDataJson.toString().toByteArray(Charset.forName("UTF-8")),
                    Base64.NO_WRAP
                )
            }

            JustinResult(opCode, information)
        } catch (ex: Exception) {
            logger.error("Error parsing audit trail information")
            JustinResult(opCode, null)
        }
    }

    /**
     * Returns the held array itself, so changes by the caller affect this object.
     */
    fun getRawData(): ByteArray { return rawData }

    companion object
}
