/*
 * Runs one BLE unlock attempt against an access point. It binds JustinBleService, scans for a
 * device, connects through the transport that TransportFactory picks, sends a digital key and
 * reports the outcome to the caller's callbacks. startUnlocking marks the BLE transport as running
 * in BackendStateHolder, posts a timeout on a main-looper handler and starts the scan. A found
 * device leads to executeConnectDevice, whose ConnectionCallback supplies the key, retries with a
 * replacement key, or reports the result. Results go through fail or reportSuccess, which post the
 * caller's callbacks onto the handler and tear down through finishExecution. That teardown closes
 * and unbinds the service, clears the running flag, drops pending posts and stops the scan.
 */
package justin.ble

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.listeners.DeviceFoundCallbacks
import com.saltosystems.justinmobile.sdk.listeners.DigitalKeyProvider
import com.saltosystems.justinmobile.sdk.listeners.OperationResultCallbacks
import com.saltosystems.justinmobile.sdk.listeners.UnlockCallbacks
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.model.DigitalKey
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams
import com.saltosystems.justinmobile.sdk.model.TechnologyVersion
import com.saltosystems.justinmobile.sdk.model.UnlockMode
import com.saltosystems.justinmobile.sdk.model.UnlockingParams

/**
 * Handles the unlocking process for a BLE access point
 */
open class BleUnlockSession
@Throws(JustinException::class)
protected constructor(private val context: Context) {

    // Automatic retry information
    private var retriesLeft: Int = 0

    // BLE handling variables
    private var bleService: JustinBleService? = null
    // Set by startScan and cleared by ConnectionCallback before a retry.
    private var scanner: JustinBleManager? = null
    // Transport from the latest executeConnectDevice call; runFailureCallback disconnects it after
    // reporting an error.
    private var connection: BluetoothKeyChannel? = null

    // Handler for timeout and callback posting
    private var handler: Handler? = null

    // Internal status variables
    private var binding = false

    // Callback methods
    private var callbacks: UnlockCallbacks? = null

    // Information on provided digital key callback
    private var keyCallback: DigitalKeyProvider? = null

    // Number of retries on errors
    private val maxRetries = 3

    // Number of retries on connection errors
    private val connectRetries = 3

    // Timeout in milliseconds
    private val timeoutMs = 10_000

    // Also used by ConnectionCallback through the session reference.
    private val logger = LoggerFactory.getLogger(BleUnlockSession::class.java)

    // Its checks return null when nothing blocks the operation, otherwise the exception to throw
    // or report.
    private val preflightChecker = PermissionChecker(context)

    /**
     * Default unlocking parameters, returned by [getUnlockingParams]
     */
    private var unlockingParams: UnlockingParams =
        UnlockingParams.UnlockingParamsBuilder()
            .unlockMode(UnlockMode.STANDARD_MODE)
            .technologyVersion(TechnologyVersion.V1)
            .build()

    // Shared by bindService, the direct bind in startUnlocking, and the unbind calls in init and
    // finishExecution.
    private val serviceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
                // The binder is cast to JustinBleService.ServiceBinder; any other binder type
                // throws ClassCastException here.
                bleService = (service as JustinBleService.ServiceBinder).getService()
                val connectedService = bleService
                // A false result from initialize is only logged, and bleService keeps the
                // instance.
                if (connectedService != null && !connectedService.initialize()) {
                    logger.error("Unable to initialize Bluetooth")
                }
                // Clearing the flag lets later bindService calls see the bound service and skip
                // binding.
                binding = false
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // With bleService null, executeConnectDevice fails with 500 until a new bind
                // completes.
                bleService = null
                binding = false
            }
        }

    // Binding starts before the permission check; on failure the bind is undone and the exception
    // leaves the constructor, so no instance is returned.
    init {
        bindService()
        val preflight = preflightChecker.checkInitialization()
        if (preflight != null) {
            // runCatching absorbs the exception unbindService raises when the connection is not
            // registered.
            runCatching { context.unbindService(serviceConnection) }
            throw preflight
        }
    }

    @Throws(JustinException::class)
    private fun startScan(unlockingParams: UnlockingParams) {
        // Builds a fresh JustinBleManager per scan with the scan parameter from the given params
        // and the 10000 ms timeout; a null device in the callback means the scan ended without a
        // match.
        logger.debug("====== STARTING Bluetooth Low Energy SCANNING ======")

        scanner =
            JustinBleManager(context)
                .apply {
                    startScan(
                        unlockingParams.getScanParameter(),
                        timeoutMs,
                        object : JustinBleManager.DeviceScanCallback {
                            override fun onDeviceFound(device: JustinDevice?) {
                                if (device != null) {
                                    logger.debug(
                                        String.format(
                                            "Success called with device: %s - Address: %s - Path Loss: %s",
                                            device.name,
                                            device.address,
                                            device.pathLoss,
                                        )
                                    )

                                    // Notifies first, then connects with a null key, so
                                    // ConnectionCallback must ask keyCallback for one.
                                    postDeviceFound()

                                    executeConnectDevice(
                                        context,
                                        device,
                                        null,
                                        unlockingParams,
                                    )
                                } else {
                                    logger.debug("Timeout reached with no devices found")

                                    // Same code 410 that onTimeout reports.
                                    fail(JustinException(410))
                                }
                            }

                            override fun onError(ex: JustinException) {
                                fail(ex)
                            }
                        },
                    )
                }
    }

    // Steps run in this order: close the service, unbind, clear the running flag so late
    // postDeviceFound, reportSuccess and executeConnectDevice calls return early, remove pending
    // posts including the timeout, then stop the scan.
    private fun finishExecution() {
        logger.debug("finishExecutionTasks")
        logger.info("\u04ff Elapsed time: ${ElapsedTimer.formatElapsed()} sec")

        (bleService)?.close()

        // unbindService throws when not bound; the exception is discarded.
        runCatching { context.unbindService(serviceConnection) }

        setBleRunning(false)

        clearHandlerCallbacks()
        scanner?.stopScan()
    }

    // The flag lives in BackendStateHolder, not in this instance; it is true from startUnlocking
    // until finishExecution.
    private val isBleEnabled: Boolean
        get() {
            return BackendStateHolder.isRunning(KeyTransport.BLE)
        }

    // Posted by startUnlocking with a 10000 ms delay; it fires only if clearHandlerCallbacks has
    // not removed it first.
    private fun onTimeout() {
        logger.debug("Fired timeout of $timeoutMs")
        fail(JustinException(410))
    }

    // Locks the same monitor as the setup block in startUnlocking, and binds only when no service
    // is held and no bind is pending.
    private fun bindService() {
        synchronized(this) {
            if (bleService == null && !binding) {
                binding = true
                val serviceIntent = Intent(context, JustinBleService::class.java)
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    private fun setBleRunning(state: Boolean) {
        BackendStateHolder.setRunning(KeyTransport.BLE, state)
    }

    // Ignored once the running flag is cleared.
    private fun postDeviceFound() {
        if (!isBleEnabled) return
        logger.info("\u04ff Pre device Found: ${ElapsedTimer.formatElapsed()} sec")

        handler?.post { runDeviceFoundCallback() }
    }

    // Only callbacks that also implement DeviceFoundCallbacks are told.
    private fun runDeviceFoundCallback() {
        logger.info("\u04ff Device Found: ${ElapsedTimer.formatElapsed()} sec")

        (callbacks as? DeviceFoundCallbacks)?.onDeviceFound()
    }

    // Delivery is posted on the handler; before startUnlocking creates the handler, nothing is
    // delivered.
    private fun fail(e: JustinException) {
        logger.error(e.localizedMessage!!)

        handler?.post { runFailureCallback(e) }
    }

    // The finally block runs the teardown even if the caller's onError throws. Code 401 skips the
    // teardown and leaves the running flag, pending timeout and connection as they are.
    private fun runFailureCallback(exception: JustinException) {
        try {
            callbacks?.onError(exception)
        } finally {
            if (exception.getErrorCode() != 401) {
                finishExecution()
                connection?.disconnect()
            }
        }
    }

    // Teardown runs before the post, so clearHandlerCallbacks cannot remove the success callback.
    // Results arriving after teardown, for example after a timeout, are dropped.
    private fun reportSuccess(opResultReportData: OpResultReportData) {
        if (!isBleEnabled) return

        finishExecution()

        handler?.post { runSuccessCallback(opResultReportData) }
    }

    // Only callbacks that also implement OperationResultCallbacks receive the result; clearing
    // callbacks afterwards sends later posted errors to nobody.
    private fun runSuccessCallback(opResultReportData: OpResultReportData) {
        (callbacks as? OperationResultCallbacks)?.onSuccess(
            opResultReportData.toUnlockResult()
        )
        callbacks = null
    }

    // A null token removes every post, including the pending timeout and any found or failure
    // callbacks not yet run.
    private fun clearHandlerCallbacks() {
        handler?.removeCallbacksAndMessages(null)
    }

    // Called from the scan with a null key and from ConnectionCallback.onFailure with a
    // replacement key. The ConnectionCallback keeps that key, so retrieveDigitalKey returns it
    // directly, and connectRetries (3) is passed to the transport.
    private fun executeConnectDevice(
        context: Context,
        scannedDevice: JustinDevice,
        digitalKey: DigitalKey?,
        unlockingParams: UnlockingParams,
    ) {
        if (!isBleEnabled) {
            logger.debug("Executed executeConnectDevice when Running = false")
            return
        }

        logger.debug("\u04ff Connecting to ${scannedDevice.address}...")
        logger.info("\u04ff Scanning finished, connecting...")

        val localBleService = bleService
        if (localBleService == null) {
            fail(JustinException(500))
            return
        }
        connection =
            TransportFactory.selectTransport(context, localBleService, scannedDevice).apply {
                sendDigitalKey(
                    digitalKey,
                    connectRetries,
                    ConnectionCallback(
                        digitalKey,
                        this@BleUnlockSession,
                        unlockingParams,
                        context,
                        scannedDevice,
                    ),
                )
            }
    }

    /**
     * Logic to control the behaviour on connection completion, success or fail.
     */
    class ConnectionCallback(
        private val digitalKey: DigitalKey?,
        private val session: BleUnlockSession,
        private val unlockingParams: UnlockingParams,
        private val context: Context,
        private val scannedDevice: JustinDevice,
    ) : DigitalKeyCallback {
        /**
         * A held key, set on retry, is returned as is. Otherwise keyCallback is asked; an
         * exception from it counts as no key. A null or invalid key fails with 402 and returns
         * null.
         */
        override fun retrieveDigitalKey(
            digitalKeyRetrieveParams: DigitalKeyParams
        ): DigitalKey? {
            if (digitalKey != null) {
                session.logger.debug("Retrying with digital key: ${digitalKey.getKeyId()}")
                return digitalKey
            }

            val providedKey =
                runCatching { session.keyCallback?.retrieve(digitalKeyRetrieveParams) }.getOrNull()

            if (providedKey != null && providedKey.isValid()) {
                // Only freshly provided keys get the unlocking tag; a retry key is returned
                // untagged by this method.
                DigitalKeyTags.addUnlockingTag(providedKey, unlockingParams.getUnlockingTag())
                return providedKey
            }

            session.logger.error("Provided key is not valid")
            session.fail(JustinException(402))
            return null
        }

        override fun reportResult(opResultReportData: OpResultReportData) {
            session.logger.debug(
                "Success startUnlocking with numberOfRetries: ${session.maxRetries - session.retriesLeft}"
            )
            session.reportSuccess(opResultReportData)
        }

        /**
         * A null retryWith fails at once. Otherwise retriesLeft, set to 3 at start, drops by one:
         * first failure 3→2 reconnects, second 2→1 reconnects, third 1→0 fails, so at most two
         * reconnects per session.
         */
        override fun onFailure(ex: JustinException, retryWith: DigitalKey?) {
            session.logger.debug(
                "Error startUnlocking onFailure numberOfRetries: ${session.maxRetries - session.retriesLeft}"
            )
            if (retryWith == null) {
                session.fail(ex)
                return
            }
            session.retriesLeft--
            session.scanner = null
            if (session.retriesLeft > 0) {
                session.logger.warn("Retrying connection with previous device...")
                session.executeConnectDevice(context, scannedDevice, retryWith, unlockingParams)
            } else {
                session.fail(ex)
            }
        }
    }

    // Returns the default built in the field; startUnlocking does not store the params it
    // receives.
    protected fun getUnlockingParams(): UnlockingParams = unlockingParams

    // Must follow construction; caller callbacks run on the main looper.
    protected fun startUnlocking(
        keyCallback: DigitalKeyProvider,
        callbacks: UnlockCallbacks,
        unlockingParams: UnlockingParams,
    ) {
        bindService()

        logger.debug("\u04ff Starting access point unlocking...")
        ElapsedTimer.start()

        // A second start while one is running is rejected with 401. The rejection goes straight
        // to the new caller's callbacks, so the running session is left alone.
        if (isBleEnabled) {
            val rejection = JustinException(401)
            logger.error(rejection.localizedMessage!!)
            // A separate main-looper handler is used, so the running session's handler, callbacks
            // and timeout stay untouched.
            Handler(context.mainLooper).post { callbacks.onError(rejection) }
            return
        }
        val serviceIntent = Intent(context, JustinBleService::class.java)
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        // Overwritten only after the 401 check, so a rejected call never replaces the running
        // session's callbacks.
        this.callbacks = callbacks
        this.keyCallback = keyCallback
        this.handler = Handler(context.mainLooper)

        synchronized(this) {
            // The flag is set before the preflight check; a failing check then goes through fail,
            // whose teardown clears it again unless the code is 401.
            setBleRunning(true)
            val preflight = preflightChecker.checkUnlocking()
            if (preflight != null) {
                fail(preflight)
                return
            }

            handler?.postDelayed({ onTimeout() }, timeoutMs.toLong())

            // Resets the retry budget that ConnectionCallback.onFailure counts down.
            retriesLeft = maxRetries

            try {
                startScan(unlockingParams)
            } catch (e: JustinException) {
                // JustinException passes through unchanged; any other exception is reported as
                // code 400.
                fail(e)
            } catch (e: Exception) {
                fail(JustinException(400))
            }
        }
    }
}
