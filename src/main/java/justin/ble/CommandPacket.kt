/*
 * Reads fixed positions of a command packet: bytes 0 and 1 form the signature, byte 2 is the
 * status and byte 4 holds the proximity flags.
 */
package justin.ble

open class CommandPacket(private val data: ByteArray) {
    open val statusByte: Byte
        get() = data[2]

    open val header: ProximityFlags
        get() = ProximityFlags(data[4])

    open fun isValidSignature(): Boolean {
        return data[0] == 0x99.toByte() && data[1] == 0x01.toByte()
    }

    open fun isNearRequest(): Boolean {
        return header.getProximity() == ProximityFlags.Proximity.NEAR
    }

    init {
        if (data == null) {
            throw IllegalArgumentException("Null argument")
        }
        // Guarantees the five bytes the getters index.
        require(data.size >= 5) { "Invalid data length" }
    }
}
