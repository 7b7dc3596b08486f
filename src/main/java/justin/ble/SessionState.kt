package justin.ble

/**
 * The protocol information a lock gives over BLE, as hex text: a header byte ("01" when valid), the
 * lock's protocol version ([protocolVersion], e.g. "0100" or "0200") and, from BLE version 2 on, its
 * identifiers as TLV ([identifiers]). Text too short or not hex throws.
 */
class SessionState internal constructor(data: String, version: BleVersion) {
    val header: String = data.substring(0, 2)
    val protocolVersion: String = data.substring(2, 6)
    val identifiers: DeviceIdentifiers = DeviceIdentifiers(
        data.substring(6).hexStringToBytes(),
        if (version == BleVersion.VERSION_BLE_1) ProtocolVersion.VERSION_BLE_1 else ProtocolVersion.VERSION_BLE_2
    )
}
