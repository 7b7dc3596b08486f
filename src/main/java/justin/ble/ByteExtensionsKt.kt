/*
 * Byte extension returning a new array with this byte placed first, then data.
 */
package justin.ble

fun Byte.prependByte( data: ByteArray) : ByteArray?
{
    return ByteArrayUtils.prepend(this, data)
}
