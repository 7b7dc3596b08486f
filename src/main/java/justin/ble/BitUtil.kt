package justin.ble

internal object BitUtil {
    /**
     * checks if the bit at the specified position is set.
     * @param data        byte to verify
     * @param position    bit's position (can only be within 0 and 7, from LSB (0) to MSB (7))
     * @return true if bit at said position within specified byte is set, false otherwise
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun isBitSet(data: Byte, position: Int): Boolean {
        return 1 == data.toInt().shr(position).and(0x01)
    }
}
