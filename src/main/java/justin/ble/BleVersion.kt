package justin.ble

/**
 * The BLE protocol versions.
 */
internal enum class BleVersion {
    VERSION_BLE_1,

    VERSION_BLE_2
}
