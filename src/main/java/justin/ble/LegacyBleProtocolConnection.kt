/*
 * Drives a BLE connection through a state machine: services discovered, protocol info read,
 * version checked, then hand-over to a version-specific protocol. prepareFlow builds the
 * transition graph and must run before executeFlow, which binds a handler to each state.
 * processAction turns GATT broadcast actions into flag changes and events, and the protocol info
 * parsed from incoming data is stored on the shared session state. Every failure path ends in a
 * disconnect, and onDisconnect finishes the flow with the recorded error and, for some errors, the
 * digital key to release.
 */
package justin.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams
import logging.Logger
import logging.LoggerFactory
import java.util.UUID

internal class LegacyBleProtocolConnection(
    context: Context,
    justinBleService: JustinBleService,
    justinBluetoothDevice: JustinDevice
) :
    MasterDeviceManager(context, justinBleService, justinBluetoothDevice) {
    private val logger: Logger = LoggerFactory.getLogger(LegacyBleProtocolConnection::class.java)

    /**
     * Handlers move the machine on by sending events; a handler that sends none leaves the machine
     * waiting in that state for processAction to push it on.
     */
    override fun executeFlow() {
        // Requires prepareFlow to have run first, because the state machine is only built there.
        stateMachine!!
            .onState(BleState.IDLE) { onIdle(it) }
            .onEvent(ProtocolEvent.disconnect) { onDisconnect(it) }
            .onState(BleState.CONNECTING) { onConnecting(it) }
            .onState(BleState.CONNECTED_WITH_SERVICES) { onConnectedWithServices(it) }
            .onState(BleState.READ_PROTOCOL_INFO) {
                logger.debug("READ_PROTOCOL_INFO")
                val gattServices = justinBleService.getSupportedGattServices()
                // Exactly one supported GATT service is expected. Null, none or several ends the
                // flow with 409, which onDisconnect treats as needing key release.
                if (gattServices == null || gattServices.size != 1) {
                    logger.debug("NO_SERVICES_FOUND_ERROR")
                    it.lastError = JustinException(409)
                    it.sendEvent(ProtocolEvent.disconnect)
                    return@onState
                }

                val characteristic: BluetoothGattCharacteristic =
                    gattServices[0].getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"))
                // A failed read request disconnects without setting lastError, so onDisconnect
                // reports 400 unless an error is already set.
                if (!justinBleService.readCharacteristic(characteristic)) {
                    it.sendEvent(ProtocolEvent.disconnect)
                    return@onState
                }
                // On success this handler sends no event; the flow waits in READ_PROTOCOL_INFO
                // until processAction receives the data and sends receivedProtocolInfo.
                logger.debug("VERSION INFO SUCCESSFULLY READ")
            }
            .onState(BleState.HANDLE_PROTOCOL_VERSION) {
                logger.debug("HANDLE_PROTOCOL_VERSION")
                logger.debug("Device version: ${state.protocolInfo?.protocolVersion}")
                // This runs before the version checks, so the listener is also unregistered on
                // every error path below.
                unregisterEventListener()
                val stack = state.protocolInfo?.protocolVersion
                // A null or empty version string, or one that ProtocolFactory rejects, ends the
                // flow with 412.
                if (stack.isNullOrEmpty()
                    || !ProtocolFactory
                        .isSupportedVersion(state.protocolInfo!!.protocolVersion)
                ) {
                    logger.debug("Error managing received version")
                    it.lastError = JustinException(412)
                    logger.error(it.lastError!!.message!!)
                    it.sendEvent(ProtocolEvent.disconnect)
                    return@onState
                }

                // The key is built from the installationId and unitId of the parsed protocol info.
                // Either may be null here.
                digitalKey = state.protocolInfo?.let { info ->
                    flowCallback.retrieveDigitalKey(
                        DigitalKeyParams(
                            info.identifiers?.installationId,
                            info.identifiers?.unitId
                        )
                    )
                }
                // Error 402 when the callback returns no key for these identifiers.
                if (digitalKey == null) {
                    logger.debug("Got null digital key")
                    it.lastError = JustinException(402)
                    it.sendEvent(ProtocolEvent.disconnect)
                    return@onState
                }

                // The same version that passed isSupportedVersion selects the protocol
                // implementation.
                connection = ProtocolFactory.createProtocol(
                    state.protocolInfo?.protocolVersion!!,
                    context, justinBleService, flowCallback, flowFlags
                )
                // A null protocol disconnects without setting lastError, so onDisconnect falls
                // back to 400 unless an error is already set.
                if (connection == null) {
                    it.sendEvent(ProtocolEvent.disconnect)
                    return@onState
                }
                // No event is sent after start, so the machine stays in HANDLE_PROTOCOL_VERSION
                // until a disconnect arrives.
                connection!!.start(digitalKey!!)
            }
    }

    /**
     * Action strings that match no branch are ignored.
     */
    override fun processAction(action: String, data: String?) {
        logger.debug("Action: ${action} State: ${state.currentState()}")

        when (action) {
            "com.saltosystems.bluetooth.ACTION_GATT_CONNECTED" -> {
                // Only the flag changes here; the services-discovered branch checks it before
                // sending an event.
                flowFlags.setIsConnected(true)
            }

            "com.saltosystems.bluetooth.ACTION_GATT_SERVICES_DISCOVERED" -> {
                // Discovered services count only while the flow is running and GATT is connected;
                // otherwise the event is logged and dropped, and the machine does not move.
                if (flowFlags.isRunning() && flowFlags.isConnected()) {
                    logger.debug("Triggering connectedWithServices when: ${state.currentState()?.describe()}")
                    state.sendEvent(ProtocolEvent.connectedWithServices)
                } else {
                    logger.error(
                        String.format(
                            "Triggered connectedWithServices when running: %s and connected: %s",
                            flowFlags.isRunning(),
                            flowFlags.isConnected()
                        )
                    )
                }
            }

            "com.saltosystems.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                flowFlags.setIsConnected(false)
                // IDLE is already the end state, so only a drop in the middle of a flow records
                // 406 and sends disconnect.
                if (state.currentState() != BleState.IDLE) {
                    logger.debug("ACTION_GATT_DISCONNECTED received")
                    state.lastError = JustinException(406)
                    state.sendEvent(ProtocolEvent.disconnect)
                }
            }

            "com.saltosystems.bluetooth.ACTION_DATA_AVAILABLE" -> {
                logger.debug("Received data: $data ${LegacyBleProtocolConnection::class.java.name}")
                // Data is treated as protocol info only in READ_PROTOCOL_INFO; in any other state
                // it is logged and ignored.
                if (state.currentState() == BleState.READ_PROTOCOL_INFO) {
                    // The protocol info must be exactly 6 characters long; null or any other
                    // length is sent as unexpectedResponse.
                    if (data == null || data.length != 6) {
                        state.sendEvent(ProtocolEvent.unexpectedResponse)
                        return
                    }
                    // A parse failure becomes null and is reported as unexpectedResponse instead
                    // of escaping from the callback.
                    val response =
                        runCatching { SessionState(data, BleVersion.VERSION_BLE_1) }.getOrNull()
                    if (response == null) {
                        state.sendEvent(ProtocolEvent.unexpectedResponse)
                    }

                    response?.apply {
                        state.protocolInfo = this

                        // The parsed info is stored either way, but only header "01" moves the
                        // flow on to HANDLE_PROTOCOL_VERSION.
                        if (this.header == "01") {
                            state.sendEvent(ProtocolEvent.receivedProtocolInfo)
                        }
                    }
                } else {
                    logger.debug("New data and not in READ_PROTOCOL_INFO")
                }
            }

            else -> {

            }
        }
    }

    /**
     * In the graph, readProtocolInfo is the only forward event from CONNECTED_WITH_SERVICES, so
     * this moves straight on to reading protocol info.
     */
    private fun onConnectedWithServices(session: ActiveJustinSession) {
        logger.debug("CONNECTED AND GOT SERVICES")
        session.sendEvent(ProtocolEvent.readProtocolInfo)
    }

    /**
     * Ends the flow with the recorded error, or with 400 when none was set. The digital key is
     * passed for release only for 409, or for 406 when a protocol connection exists and reports
     * enabled; for example, 412 or 402 pass null.
     */
    private fun onDisconnect(session: JustinSessionCore) {
        if (state.lastError != null) {
            val releaseRequired: Boolean =
                state.lastError!!.errorCode == 409 ||
                        (state.lastError!!.errorCode == 406 &&
                                connection != null &&
                                connection!!.isEnabled())

            finishExecution(
                state.lastError!!,
                true,
                if (releaseRequired) digitalKey else null
            )
        } else {
            finishExecution(
                JustinException(400),
                true
            )
        }
    }

    companion object {
        private fun onIdle(session: ActiveJustinSession) {
        }

        private fun onConnecting(session: ActiveJustinSession) {

        }
    }

    override fun prepareFlow() {
        // The transition graph is built once. Later calls keep the existing state machine.
        if(stateMachine != null) return

        // The path is IDLE, then CONNECTED_WITH_SERVICES on connectedWithServices,
        // READ_PROTOCOL_INFO on readProtocolInfo, and HANDLE_PROTOCOL_VERSION on
        // receivedProtocolInfo, with disconnect leading back to IDLE from each of the three later
        // states.
        stateMachine = TransitionBuilder.from(BleState.IDLE)
            .withTransitions(
                TransitionBuilder.on(ProtocolEvent.connectedWithServices).to(BleState.CONNECTED_WITH_SERVICES)
                    .then(
                        TransitionBuilder.on(ProtocolEvent.readProtocolInfo).to(BleState.READ_PROTOCOL_INFO)
                            .then(
                                TransitionBuilder.on(ProtocolEvent.receivedProtocolInfo).to(BleState.HANDLE_PROTOCOL_VERSION)
                                    .then(TransitionBuilder.on(ProtocolEvent.disconnect).to(BleState.IDLE)),
                                TransitionBuilder.on(ProtocolEvent.disconnect).to(BleState.IDLE)
                            ),
                        TransitionBuilder.on(ProtocolEvent.disconnect).to(BleState.IDLE)
                    )
            ).withErrorHandler(ErrorHandler())
    }
}
