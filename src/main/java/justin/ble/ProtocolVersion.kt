package justin.ble

/**
 * The versions of the identifiers a lock sends ([DeviceIdentifiers]), over NFC and over BLE.
 */
enum class ProtocolVersion {
    VERSION_NFC_1,
    VERSION_NFC_2,
    VERSION_BLE_1,
    VERSION_BLE_2
}
