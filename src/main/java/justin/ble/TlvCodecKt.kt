package justin.ble

/**
 * Decodes TLV (Tag-Length-Value) encoded data from a byte array.
 *
 * This is a convenience extension function that wraps [TlvCodec.parseTlvs] for direct
 * use on byte arrays.
 *
 */
internal fun ByteArray.decodeTlvs(
    offset: Int = 0,
    maxTlvs: Int = -1
): List<TlvElement> {
    // A new codec per call; offset and maxTlvs pass through unchanged.
    val codec = TlvCodec()
    return codec.parseTlvs(this, offset, maxTlvs)
}

/**
 * Encodes a list of TLV elements into TLV-encoded byte array.
 *
 * This is a convenience extension function that wraps [TlvCodec.encodeAll] for direct
 * use on TlvElement lists.
 *
 */
internal fun List<TlvElement>.encodeTlvs(): ByteArray {
    val codec = TlvCodec()
    return codec.encodeAll(this)
}
