/*
 * Names the known stack versions and maps each one to a two-byte reply: 90 00 for 0100 and 0200,
 * 6F 00 for STACK_UNKNOWN.
 */
package justin.ble

enum class StackVersion(val value: String) {
    STACK_UNKNOWN("FFFF"),
    STACK_0100("0100"),
    STACK_0200("0200");

    fun toBytes(): ByteArray {
        return when (this) {
            STACK_0100,
            STACK_0200 -> byteArrayOf(0x90.toByte(), 0x00)

            else -> byteArrayOf(0x6F.toByte(), 0x00)
        }
    }
}
