/*
 * String extensions that forward hex validation and conversion to HexCodec; hexStringToBytes
 * declares IllegalArgumentException.
 */
package justin.ble

internal fun String.isHexString(): Boolean = HexCodec.isValidHex(this)

@Throws(IllegalArgumentException::class)
internal fun String.hexStringToBytes(): ByteArray = HexCodec.hexToBytes(this)

internal fun String.stringToByte(): Byte = HexCodec.hexToByte(this)
