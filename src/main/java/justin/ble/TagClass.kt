/*
 * Maps each tag class name to its numeric code, zero to three.
 */
package justin.ble

enum class TagClass constructor(val classType: Byte) {
    Universal(0x00.toByte()),
    Application(0x01.toByte()),
    ContextSpecific(0x02.toByte()),
    Private(0x03.toByte())
}
