/*
 * Enumerates the states a BLE flow can be in, from IDLE to PROCESS_OK, each describing itself with
 * the same empty text.
 */
package justin.ble

internal enum class BleState : FlowState {
    IDLE,
    CONNECTING,
    CONNECTED_WITH_SERVICES,
    WRITE_APP_PROTOCOL,
    READ_PROTOCOL_INFO,
    HANDLE_PROTOCOL_VERSION,
    WRITE_IDD_AND_AT,
    READ_RANDOM_NONCE,
    ENABLE_INDICATION,
    WRITE_SIGNED_RANDOM,
    PROCESS_OK;

    override fun describe() = ""
}
