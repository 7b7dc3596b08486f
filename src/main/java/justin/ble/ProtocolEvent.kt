/*
 * Enumerates the FlowEvent values used by the BLE protocol flow, from unexpectedResponse to
 * disconnect.
 */
package justin.ble

enum class ProtocolEvent : FlowEvent {
    unexpectedResponse,
    connectedWithServices,
    writeAppProtocol,
    readProtocolInfo,
    receivedProtocolInfo,
    enableIndication,
    writeIddAndAt,
    writeIddAndAtAck,
    writeRandomSigned,
    writeRandomSignedAck,
    disconnect
}
