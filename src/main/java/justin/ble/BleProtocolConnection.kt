/*
 * Runs the first phase of a BLE session with a device as a state machine. Once GATT services are
 * discovered, it writes a TLV app protocol selector to one characteristic and reads protocol info
 * from another. It then checks the version and hands the link to a protocol object for that
 * version, started with a digital key from the flow callback. GATT action strings arrive in
 * processAction, which updates connection flags, parses data and sends events. executeFlow
 * dereferences stateMachine with !!, so prepareFlow (or the base class) must have built it first.
 * Any failure sends disconnect, which finishes execution with the stored error or 400.
 */
package justin.ble

import android.content.Context
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import java.util.UUID
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams

/**
 * Runs on top of MasterDeviceManager, whose stateMachine, state, connection, digitalKey, flowFlags
 * and flowCallback members this class reads and assigns.
 */
internal class BleProtocolConnection(
    context: Context,
    justinBleService: JustinBleService,
    justinBluetoothDevice: JustinDevice
) : MasterDeviceManager(context, justinBleService, justinBluetoothDevice) {

    private val log = LoggerFactory.getLogger(BleProtocolConnection::class.java)

    override fun executeFlow() {
        // Handlers are registered per state, except disconnect, which is bound to the event so it
        // runs whichever state the flow leaves. IDLE and CONNECTING do nothing because progress
        // out of them is driven by actions arriving in processAction.
        stateMachine!!.onState(BleState.IDLE) { session: ActiveJustinSession ->
            ignore(session)
        }.onEvent(ProtocolEvent.disconnect) { session: ActiveJustinSession ->
            handleDisconnect(session)
        }.onState(BleState.CONNECTING) { session: ActiveJustinSession ->
            onConnecting(session)
        }.onState(BleState.CONNECTED_WITH_SERVICES) { session: ActiveJustinSession ->
            onServicesDiscovered(session)
        }.onState(BleState.WRITE_APP_PROTOCOL) { session: ActiveJustinSession ->
            writeAppProtocol(session)
        }.onState(BleState.READ_PROTOCOL_INFO) { session: ActiveJustinSession ->
            readProtocolInfo(session)
        }.onState(BleState.HANDLE_PROTOCOL_VERSION) { session: ActiveJustinSession ->
            handleProtocolVersion(session)
        }
    }

    private fun ignore(session: ActiveJustinSession) {}

    /**
     * Finishes the flow with the stored error, or with error 400 when none was stored. The digital
     * key is passed for release only for error 409, or for error 406 when a protocol connection
     * exists and reports itself enabled. For example, a GATT disconnect after the protocol started
     * stores 406 and, with an enabled connection, hands the key back.
     */
    private fun handleDisconnect(session: ActiveJustinSession) {
        if (state.lastError != null) {
            val protocol = connection
            var releaseRequired = false
            when (state.lastError!!.errorCode) {
                409 -> releaseRequired = true
                406 -> releaseRequired =
                    protocol != null && protocol.isEnabled()
            }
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

    private fun onConnecting(session: ActiveJustinSession) {}

    /**
     * Services discovered moves straight on to writing the app protocol, so
     * CONNECTED_WITH_SERVICES is a pass-through state.
     */
    private fun onServicesDiscovered(session: ActiveJustinSession) {
        log.debug("onServicesDiscovered")
        session.sendEvent(ProtocolEvent.writeAppProtocol)
    }
    /**
     * Needs exactly one supported GATT service; zero or several end the flow. Since no error is
     * stored on that path, handleDisconnect reports 400 unless an earlier error is still set.
     */
    private fun writeAppProtocol(session: ActiveJustinSession) {
        val service = justinBleService.getSupportedGattServices()
        if (service != null && service.size == 1) {
            val characteristic = service[0]
                .getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))
            // The payload is a single TLV with tag 0 and the one-byte value 0x01. A true return
            // only means the write was started; the flow advances when ACTION_DATA_WRITE_FINISHED
            // arrives in processAction.
            characteristic.value = listOf(
                    TlvElement(0L, byteArrayOf(0x01))
                ).encodeTlvs()
            if (!justinBleService.writeCharacteristic(characteristic)) {
                log.debug("Write failed, calling disconnect")
                session.sendEvent(ProtocolEvent.disconnect)
                return
            }
            log.debug("SBAPS successfully activated: JustIN Mobile")
        } else {
            session.sendEvent(ProtocolEvent.disconnect)
        }
    }

    /**
     * Starts the read of the protocol info characteristic. The same single-service rule applies,
     * but a wrong service count here stores error 409.
     */
    private fun readProtocolInfo(session: ActiveJustinSession) {
        val service = justinBleService.getSupportedGattServices()
        if (service != null && service.size == 1) {
            val characteristic = service[0]
                .getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"))
            // The value read is handled in processAction once it arrives.
            if (!justinBleService.readCharacteristic(characteristic)) {
                log.debug("Read failed, calling disconnect")
                session.sendEvent(ProtocolEvent.disconnect)
                return
            }
            log.debug("Version info successfully read")
        } else {
            session.lastError = JustinException(409)
            session.sendEvent(ProtocolEvent.disconnect)
        }
    }

    /**
     * Validates the version parsed earlier in processAction and hands the link to a protocol for
     * that version; a wrong service count stores 409.
     */
    private fun handleProtocolVersion(session: ActiveJustinSession) {
        val service = justinBleService.getSupportedGattServices()
        if (service != null && service.size == 1) {
            log.debug("Handle protocol version. Device version: ${state.protocolInfo?.protocolVersion}")
            unregisterEventListener()
            // A missing, empty or unsupported version ends the flow with 412.
            if (state.protocolInfo == null || state.protocolInfo!!.protocolVersion.isNullOrEmpty() ||
                !ProtocolFactory.isSupportedVersion(state.protocolInfo!!.protocolVersion)
            ) {
                log.debug("Error managing received version")
                val error = JustinException(412)
                session.lastError = error
                log.warn(error.message ?: "null")
                session.sendEvent(ProtocolEvent.disconnect)
                return
            } else {
                log.debug("Finished Bluetooth Low Energy initialization")
                // Supported version: fetch the digital key and create the protocol.
                digitalKey = state.protocolInfo?.let {
                    flowCallback.retrieveDigitalKey(
                        DigitalKeyParams(it.identifiers?.installationId, it.identifiers?.unitId)
                    )
                }
                if (digitalKey == null) {
                    log.debug("Got null digital key")
                    session.lastError = JustinException(402)
                    session.sendEvent(ProtocolEvent.disconnect)
                    return
                }
                // A null protocol from the factory disconnects without storing a new error.
                connection =
                    ProtocolFactory.createProtocol(
                        state.protocolInfo!!.protocolVersion,
                        context,
                        justinBleService,
                        flowCallback,
                        flowFlags
                    )
                if (connection == null) {
                    session.sendEvent(ProtocolEvent.disconnect)
                    return
                }
                // digitalKey is non-null here because the null case returned above.
                connection!!.start(digitalKey!!)
            }
        } else {
            session.lastError = JustinException(409)
            session.sendEvent(ProtocolEvent.disconnect)
        }
    }

    /**
     * Translates GATT action strings into flag updates and state-machine events; actions not
     * listed are ignored.
     */
    override fun processAction(action: String, data: String?) {
        when (action) {
            "com.saltosystems.bluetooth.ACTION_GATT_CONNECTED" -> {
                flowFlags.setIsConnected(true)
            }
            "com.saltosystems.bluetooth.ACTION_GATT_SERVICES_DISCOVERED" -> {
                // Services are acted on only while the flow is running and ACTION_GATT_CONNECTED
                // has marked the link connected; otherwise the notice is logged and dropped.
                if (flowFlags.isRunning() && flowFlags.isConnected()) {
                    log.info("\u04ff Connected with services, elapsed: ${ElapsedTimer.formatElapsed()} sec")
                    log.debug("Triggering connectedWithServices when: ${state.currentState()?.describe()}")
                    state.sendEvent(ProtocolEvent.connectedWithServices)
                } else {
                    log.warn("Triggered connectedWithServices when running: ${flowFlags.isRunning()} and connected: ${flowFlags.isConnected()}")
                }
            }
            "com.saltosystems.bluetooth.ACTION_DATA_AVAILABLE" -> {
                log.debug("Received data: ${data ?: "nulls"}")

                // Data is parsed only while waiting for protocol info. Fewer than six characters,
                // or a SessionState constructor that throws, sends unexpectedResponse instead of
                // storing anything.
                if (state.currentState() == BleState.READ_PROTOCOL_INFO) {
                    if (data == null || data.length < 6) {
                        state.sendEvent(ProtocolEvent.unexpectedResponse)
                        return
                    }
                    val info: SessionState? =
                        runCatching {
                            SessionState(data, BleVersion.VERSION_BLE_2)
                        }.onFailure { state.sendEvent(ProtocolEvent.unexpectedResponse) }.getOrNull()

                    info?.let {
                        state.protocolInfo = it
                        // The parsed info is stored regardless of header, but only header "01"
                        // advances the flow.
                        if (info.header.compareTo("01") == 0) {
                            state.sendEvent(ProtocolEvent.receivedProtocolInfo)
                        }
                    }
                }
            }
            "com.saltosystems.bluetooth.ACTION_DATA_WRITE_FINISHED" -> {
                // Only the write made in WRITE_APP_PROTOCOL advances the flow; write completions
                // in other states are ignored.
                if (state.currentState() == BleState.WRITE_APP_PROTOCOL) {
                    state.sendEvent(ProtocolEvent.readProtocolInfo)
                }
            }
            "com.saltosystems.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                flowFlags.setIsConnected(false)

                // A disconnect while already IDLE is not reported again. In any other state it
                // stores 406, which handleDisconnect uses to decide on key release.
                if (state.currentState() != BleState.IDLE) {
                    log.debug("ACTION_GATT_DISCONNECTED received")
                    state.lastError = JustinException(406)
                    state.sendEvent(ProtocolEvent.disconnect)
                }
            }
            else -> {}
        }
    }

    override fun prepareFlow() {
        // The transition graph is built once; later calls keep the existing state machine.
        if (stateMachine != null) return
        // The graph is one forward chain: IDLE, CONNECTED_WITH_SERVICES, WRITE_APP_PROTOCOL,
        // READ_PROTOCOL_INFO, HANDLE_PROTOCOL_VERSION. A disconnect transition back to IDLE is
        // attached to the last three states, while CONNECTED_WITH_SERVICES has only its forward
        // transition.
        stateMachine = TransitionBuilder.from(BleState.IDLE).withTransitions(
            TransitionBuilder
                .on(ProtocolEvent.connectedWithServices).to(BleState.CONNECTED_WITH_SERVICES)
                .then(TransitionBuilder
                    .on(ProtocolEvent.writeAppProtocol).to(BleState.WRITE_APP_PROTOCOL)
                    .then(TransitionBuilder
                        .on(ProtocolEvent.readProtocolInfo).to(BleState.READ_PROTOCOL_INFO)
                        .then(TransitionBuilder
                            .on(ProtocolEvent.receivedProtocolInfo).to(BleState.HANDLE_PROTOCOL_VERSION)
                            .then(TransitionBuilder
                                .on(ProtocolEvent.disconnect).to(BleState.IDLE)
                            ), TransitionBuilder
                                .on(ProtocolEvent.disconnect).to(BleState.IDLE)
                        ), TransitionBuilder
                            .on(ProtocolEvent.disconnect).to(BleState.IDLE)
                    )
                )
        ).withErrorHandler(ErrorHandler())
    }
}
