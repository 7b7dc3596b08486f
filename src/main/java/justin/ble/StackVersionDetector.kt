/*
 * Validates an incoming ISO-7816-4 SELECT AID command and maps the last two bytes of its AID to a
 * StackVersion. detectVersion is the entry point: it logs any validation failure thrown by the
 * parser and turns it into STACK_UNKNOWN, so callers never see an exception.
 */
package justin.ble

import logging.LoggerFactory

/* Interprets/Parses the input and gets the stack version */
class StackVersionDetector() {

    /**
     * The command's first byte must equal this value; it is checked before the second byte.
     */
    private var selectedVersion : Byte = 0.toByte()
    private val aidSuffixMarker : Byte  = 0xA4.toByte()
    private val logger = LoggerFactory.getLogger(StackVersionDetector::class.java)

    private fun extractAidSuffix(selectAidCommand : ByteArray) : ByteArray {
        // Takes the final two bytes; with an Lc of 1 these are the Lc byte and the single data
        // byte.
        return selectAidCommand.copyOfRange(selectAidCommand.size - 2, selectAidCommand.size)
    }
    private fun parseSelectAid(input: ByteArray) : StackVersion {

        // 5 is the minimum length of a select aid
        if(input.size < 5) {
            throw RuntimeException("Invalid ISO-7816-4 packet length")
        }

        // Make sure selectedVersion matches
        if(input[0] != selectedVersion) {
            throw RuntimeException("Invalid ISO-7816-4 SELECT_AID packet")
        }

        // Make sure this is a select aid packet
        if(input[1] != aidSuffixMarker) {
            throw RuntimeException("Invalid ISO-7816-4 SELECT_AID packet")
        }

        // Check p1
        if(input[2] != 0x04.toByte()) {
            throw RuntimeException("Invalid ISO-7816-4 SELECT_AID P1 byte")
        }
        // Check p2
        if(input[3] != 0x0.toByte()) {
            throw RuntimeException("Invalid ISO-7816-4 SELECT_AID P2 byte")
        }

        // Check Lc minimal
        val lc = input[4].toUByte().toInt()
        if(lc < 1) {
            throw RuntimeException("Invalid ISO-7816-4 SELECT_AID Lc byte")
        }

        // The command must be exactly the five header bytes plus Lc data bytes with nothing after
        // them, so an Lc of 7 needs 12 bytes.
        if(input.size != lc+5) {
            throw RuntimeException("Invalid ISO-7816-4 SELECT_AID packet length")
        }

        // Select correct stack version based on the selectaid packet
        val aidSuffix = extractAidSuffix(input)
        // Each known version's value string is converted with HexCodec and compared byte for byte
        // with the suffix; any other suffix is logged and reported as STACK_UNKNOWN.
        if(aidSuffix.contentEquals(HexCodec.hexToBytes(StackVersion.STACK_0100.value))){
            logger.debug("Select stack version is 0100")
            return StackVersion.STACK_0100
        } else if(aidSuffix.contentEquals(HexCodec.hexToBytes(StackVersion.STACK_0200.value))){
            logger.debug("Select stack version is 0200")
            return StackVersion.STACK_0200
        }

        logger.debug("Unknown stack version announced: ${ByteArrayUtils.toHexString(aidSuffix)}")
        return StackVersion.STACK_UNKNOWN
    }

    fun detectVersion(input: ByteArray) : StackVersion {
        return try {
            parseSelectAid(input)
        } catch (e: Exception) {
            logger.error("Error determining stack version: ${e.localizedMessage}")
            StackVersion.STACK_UNKNOWN
        }
    }
}
