/*
 * Parses the installation and unit identifiers out of raw bytes according to the protocol version
 * and keeps them as hex strings. NFC_1 carries a bare installation id, NFC_2 and BLE_2 carry TLV
 * elements with different tag numbers, and BLE_1 carries nothing. An identifier that is absent
 * stays null, and every parsing failure reaches the caller as an IllegalArgumentException.
 */
package justin.ble

public class DeviceIdentifiers(data: ByteArray?, version: ProtocolVersion) {
    public var installationId: String? = null
        private set
    public var unitId: String? = null
        private set

    init {
        // runCatching collects every throwable raised while parsing; afterwards an
        // IllegalArgumentException from require is rethrown as is, and any other throwable is
        // wrapped as the cause of a new one.
        runCatching {
            when (version) {
                ProtocolVersion.VERSION_NFC_1 -> {
                    // NFC_1 data is the installation id itself with no TLV framing, so null or any
                    // length other than 8 fails.
                    require(data != null && data.size == 8) { "Invalid installationId size, got ${data?.size} bytes" }
                    installationId = data.toHexString()
                }

                ProtocolVersion.VERSION_NFC_2 -> {
                    // Null data ends parsing early with both ids left null instead of failing.
                    val tlvMap: List<TlvElement> = data?.decodeTlvs() ?: return@runCatching

                    // Only the first element with tag 1 is used; an absent tag leaves the id null,
                    // and a present one must be exactly 8 bytes.
                    val installationIdBytes = tlvMap.find { it.tagNumber == 1L }?.value
                    require(installationIdBytes == null || installationIdBytes.size == 8) { "Invalid installationId size, got ${installationIdBytes?.size} bytes" }
                    installationId = installationIdBytes?.toHexString()

                    val unitIdBytes = tlvMap.find { it.tagNumber == 2L }?.value
                    require(unitIdBytes == null || unitIdBytes.size == 4) { "Invalid unitId size, got ${unitIdBytes?.size} bytes" }
                    unitId = unitIdBytes?.toHexString()
                }

                ProtocolVersion.VERSION_BLE_1 -> {
                    // This version carries no identifiers.
                }

                ProtocolVersion.VERSION_BLE_2 -> {
                    val tlvMap: List<TlvElement> = data?.decodeTlvs() ?: return@runCatching

                    // BLE_2 numbers its tags one lower than NFC_2: tag 0 is the installation id
                    // and tag 1 is the unit id, which must be 4 bytes.
                    val installationIdBytes = tlvMap.find { it.tagNumber == 0L }?.value
                    require(installationIdBytes == null || installationIdBytes.size == 8) { "Invalid installationId size, got ${installationIdBytes?.size} bytes" }
                    installationId = installationIdBytes?.toHexString()

                    val unitIdBytes = tlvMap.find { it.tagNumber == 1L }?.value
                    require(unitIdBytes == null || unitIdBytes.size == 4) { "Invalid unitId size, got ${unitIdBytes?.size} bytes" }
                    unitId = unitIdBytes?.toHexString()
                }
            }
        }.exceptionOrNull()?.let {
            // Any failure surfaces as an IllegalArgumentException.
            throw it as? IllegalArgumentException ?: IllegalArgumentException(it)
        }
    }
}
