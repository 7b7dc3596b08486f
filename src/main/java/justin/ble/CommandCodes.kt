/*
 * Holds fixed one-byte arrays (0x00 to 0x03, 0x0A, 0x0B, 0x10) and hands them out through getters.
 */
package justin.ble

/* Single-byte command codes. */
object CommandCodes {

    private val ZERO = byteArrayOf(0x00)
    private val ONE = byteArrayOf(0x01)
    private val TWO = byteArrayOf(0x02)
    private val THREE = byteArrayOf(0x03)
    private val TEN = byteArrayOf(0x0a)
    private val ELEVEN = byteArrayOf(0x0b)
    private val SIXTEEN = byteArrayOf(0x10)

    /**
     * Each getter returns the shared array itself, so a caller that writes into it changes the
     * value every later caller sees.
     */
    fun getSixteen(): ByteArray {
        return  SIXTEEN
    }

    fun getThree(): ByteArray {
        return THREE
    }

    fun getTwo(): ByteArray {
        return TWO
    }

    fun getOne(): ByteArray {
        return ONE
    }

    fun getEleven(): ByteArray {
        return ELEVEN
    }

    fun getZero(): ByteArray {
        return ZERO
    }

    fun getTen(): ByteArray {
        return TEN
    }
}
