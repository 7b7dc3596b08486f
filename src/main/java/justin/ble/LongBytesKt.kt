/*
 * Gives this Long as eight big-endian bytes via ByteArrayUtils.longToBytes.
 */
package justin.ble

fun Long.toBytes(): ByteArray? {
    return ByteArrayUtils.longToBytes(this)
}
