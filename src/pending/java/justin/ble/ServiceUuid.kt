package justin.ble

/* UUID of the BLE service, as bytes. */
object ServiceUuid {
    /**
     * Dashes are removed first, leaving only the 32 hex digits.
     */
    private val SERVICE_UUID_BYTES: ByteArray = hexStringToBytes("B6E60001-E2E3-BC82-4C72-929D0D29CA17".replace("-", ""))

    fun getUuidBytes(): ByteArray
    {
        return SERVICE_UUID_BYTES;
    }
}
