package justin.ble

/**
 * Defines the structure type of TLV content.
 *
 */
enum class ContentType(val contentType: Byte) {
    /**
     * Each entry carries its byte code in contentType.
     */
    Primitive(0x00.toByte()),    // Simple TLV element with raw byte value
    Constructed(0x01.toByte())   // Complex TLV with nested TLV elements
}
