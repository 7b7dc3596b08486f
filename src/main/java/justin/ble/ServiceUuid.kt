package justin.ble

/* UUID of the BLE service, as bytes. */
object ServiceUuid {
    /**
     * Dashes are removed first, leaving only the 32 hex digits.
     */
    private val SERVICE_UUID_BYTES: ByteArray = "B6E60001-E2E3-BC82-4C72-929D0D29CA17".replace("-", "").hexStringToBytes()

    fun getUuidBytes(): ByteArray
    {
        return SERVICE_UUID_BYTES;
    }
}
