/*
 * Adds Byte and ByteArray extension helpers that forward to ByteArrayUtils and uppercase any hex
 * output; applyKey concatenates receiver and data and throws if concat returns null.
 */
package justin.ble

internal fun ByteArray.encodeBytes(): ByteArray = ByteArrayUtils.stripLeadingZeros(this)

internal fun ByteArray.applyKey(data: ByteArray): ByteArray =
    ByteArrayUtils.concat(this, data)!!

internal fun Byte.toHexString(): String =
    ByteArrayUtils.toHexByte(this).uppercase()

internal fun ByteArray.toHexString(): String =
    ByteArrayUtils.toHexString(this).uppercase()

internal fun ByteArray.bytesToLong(): Long =
    ByteArrayUtils.toLong(this)
