package justin.ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.model.DigitalKey
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.ble.internal.BleServiceEventManager
import com.saltosystems.justinmobile.sdk.ble.internal.GattActionHandler
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams

/**
 * Base class for flows that send a digital key to a device over BLE.
 *
 * This class implements the common infrastructure for these flows, including:
 * - BLE connection lifecycle management via [BleConnection]
 * - Connection event handling via [GattActionHandler]
 * - State machine management for protocol steps
 * - Callback wiring without type-specific logic
 *
 */
internal abstract class MasterDeviceManager(
    val context: Context,
    val justinBleService: JustinBleService,
    private var device: JustinDevice
) : BluetoothKeyChannel, GattActionHandler {

    private val log = LoggerFactory.create(MasterDeviceManager::class.java)

    /**
     * State machine for managing connection state transitions.
     */
    var stateMachine: StateMachine<ActiveJustinSession>? = null

    /**
     * Callback for reporting operation results.
     */
    private var callback: DigitalKeyCallback? = null

    /**
     * Digital key to be used in the current operation.
     * Set during sendDigitalKey() and cleared when execution finishes or is cancelled.
     */
    protected var digitalKey: DigitalKey? = null

    /**
     * Current BLE connection handler.
     */
    var connection: BleProcessHandler? = null

    /**
     * Current session state machine state.
     */
    var state: ActiveJustinSession = ActiveJustinSession()
        private set

    /**
     * Connection and execution flags.
     */
    val flowFlags: ConnectionStatus = ConnectionStatus()

    /**
     * Callback used by the flow. Forwards every call to the caller's callback
     * while the flow is running.
     *
     */
    val flowCallback: DigitalKeyCallback = object : DigitalKeyCallback {

        /**
         * Retrieve the digital key for the operation from the caller's callback.
         */
        override fun retrieveDigitalKey(digitalKeyRetrieveParams: DigitalKeyParams): DigitalKey? {
            // Once the flow stops running, key requests return null instead of reaching the
            // caller.
            return if (flowFlags.isRunning()) {
                callback?.retrieveDigitalKey(digitalKeyRetrieveParams)
            } else {
                null
            }
        }

        /**
         * Operation completed successfully.
         */
        override fun reportResult(opResultReportData: OpResultReportData) {
            // Clearing running before forwarding means only the first result or failure reaches
            // the caller; later calls are dropped.
            if (flowFlags.isRunning()) {
                flowFlags.setIsRunning(false)
                callback?.reportResult(opResultReportData)
            }
        }

        /**
         * Operation failed with an error.
         */
        override fun onFailure(ex: JustinException, retryWith: DigitalKey?) {
            if (flowFlags.isRunning()) {
                flowFlags.setIsRunning(false)
                callback?.onFailure(ex, retryWith)
            }
        }
    }

    /**
     * Handle connection events.
     *
     * @param action The type of GATT action (connected, disconnected, etc.)
     * @param data Additional data associated with the action.
     */
    override fun onAction(action: String, data: String?) {
        processAction(action, data)
    }

    /**
     * Disconnect from currently connected device, cancel all running processes, and
     * resets all parameters to its default value.
     *
     */
    override fun disconnect() {
        log.debug("Canceling MasterDeviceManager processes...")

        // Clearing running first drops any result or failure that arrives during teardown.
        flowFlags.setIsRunning(false)
        flowFlags.setIsConnected(false)
        unregisterEventListener()
        callback = null
        digitalKey = null
        disconnectGatt()
        state.setState(BleState.IDLE)
        connection?.stop()

        log.debug("MasterDeviceManager processes cancelled")
    }

    /**
     * Disconnects the BLE GATT connection. Errors are ignored.
     */
    private fun disconnectGatt() {
        log.debug("tryDisconnectGattIfConnected")
        // Exceptions are swallowed; if disconnect() throws, close() is not reached.
        try {
            justinBleService.disconnect()
            justinBleService.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Connect to a JustinBluetoothDevice for subsequent operations.
     *
     */
    override fun connectTo(justinBluetoothDevice: JustinDevice) {
        // Only stores the device; no connection is opened until sendDigitalKey.
        device = justinBluetoothDevice
    }

    /**
     * Common flow to execute an operation by sending a DigitalKey to a Justin® device.
     *
     */
    override fun sendDigitalKey(
        digitalKey: DigitalKey?,
        retryCount: Int,
        callback: DigitalKeyCallback
    ) {
        // Set running before the subclass hooks so flowCallback forwards anything they report.
        flowFlags.setIsRunning(true)
        flowFlags.setIsConnected(false)

        this.digitalKey = digitalKey
        this.callback = callback

        // The previous handler is dropped here without stop(); disconnect() is where stop() is
        // called.
        this.connection = null

        log.debug("Starting flow version ")

        prepareFlow()
        executeFlow()

        // Reset and IDLE come after prepareFlow and executeFlow, so the flow starts from a fresh
        // IDLE state whatever those hooks did.
        this.state.reset()
        this.state.setState(BleState.IDLE)

        stateMachine?.start(this.state)

        // An empty address skips connect(). A failed connect reports 400 only when the state
        // machine cannot take a disconnect event.
        if (device.address.isEmpty() || !justinBleService.connect(device.address)) {
            if (!this.state.canHandle(ProtocolEvent.disconnect)) {
                finishExecution(JustinException(400))
                return
            }
        }

        // Removes any earlier registration before this instance registers again.
        unregisterEventListener()
        BleServiceEventManager.Companion.register(this)
    }

    /**
     * Flow-specific preparation before execution.
     * Subclasses implement any necessary setup here.
     */
    protected abstract fun prepareFlow()

    /**
     * Flow-specific execution trigger.
     * Subclasses implement the actual command sending/reading here.
     */
    protected abstract fun executeFlow()

    /**
     * Flow-specific action processing.
     * Subclasses handle the specific transitions of their protocol here.
     */
    protected abstract fun processAction(action: String, data: String?)

    /**
     * Complete the operation and report results via callback.
     * Cleans up resources and unregisters from BLE events.
     */
    fun finishExecution(
        justinException: JustinException,
        forceDisconnect: Boolean = true,
        retryWith: DigitalKey? = null
    ) {
        // Every outcome, including the exception passed here, is reported through onFailure, and
        // only while running is still set.
        log.debug("Finishing execution with $justinException and force $forceDisconnect")

        digitalKey = null

        unregisterEventListener()
        this.state.setState(BleState.IDLE)
        // With forceDisconnect false the GATT link stays open for a following operation.
        if (forceDisconnect) {
            disconnectGatt()
        }

        flowCallback.onFailure(justinException, retryWith)
    }

    /**
     * Unregister from BLE event callbacks.
     */
    fun unregisterEventListener() {
        BleServiceEventManager.Companion.unregister(this)
    }
}
