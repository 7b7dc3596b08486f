/*
 * BitUtil.isBitSet index 0 picks REMOTE over NEAR; index 1 reports extended mode.
 */
package justin.ble

class ProximityFlags(private val flags: Byte) {

    enum class Proximity {
        NEAR,
        REMOTE;
    }

    fun getProximity(): Proximity = if (BitUtil.isBitSet(flags, 0)) Proximity.REMOTE else Proximity.NEAR
    fun isExtendedMode(): Boolean = BitUtil.isBitSet(flags, 1)
}
