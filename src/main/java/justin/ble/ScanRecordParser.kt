package justin.ble

/**
 * Reads a BLE advertisement (scan record): its AD structures (a length byte, a type byte, the data)
 * by type, and the values [BleScanner] takes from them.
 */
internal class ScanRecordParser private constructor() {

    /**
     * The data of each AD structure by its type (0-255). A later structure of a type replaces an
     * earlier one; reading stops at a zero length or a structure that runs past the record.
     */
    fun parse(scanRecord: ByteArray): Map<Int, ByteArray> {
        val structures = HashMap<Int, ByteArray>()
        var i = 0
        while (i < scanRecord.size) {
            val length = scanRecord[i].toInt() and 0xFF
            if (length == 0 || i + length >= scanRecord.size) break
            structures[scanRecord[i + 1].toInt() and 0xFF] = scanRecord.copyOfRange(i + 2, i + length + 1)
            i += length + 1
        }
        return structures
    }

    /**
     * The advertised TX power level (AD type 10), in dBm.
     */
    fun txPower(data: ByteArray): Int = data[0].toInt()

    /**
     * A 128-bit service UUID (AD type 7) in the UUID's byte order: the record holds it
     * little-endian.
     */
    fun bytesOf(data: ByteArray): ByteArray = data.reversedArray()

    /**
     * The manufacturer data (AD type 255) as a digital key advertisement; null when too short.
     */
    fun digitalKeyInfoOf(data: ByteArray): CommandPacket? = runCatching { CommandPacket(data) }.getOrNull()

    companion object {
        val parser = ScanRecordParser()
    }
}
