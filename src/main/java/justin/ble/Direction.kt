package justin.ble

/* Direction a byte array is rotated in (ByteArrayUtils.rotate). */
enum class Direction {
    LEFT,
    RIGHT
}
