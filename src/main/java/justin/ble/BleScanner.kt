/*
 * Scans for nearby devices over BLE, ranks them by path loss and reports one chosen device, or
 * null, to a DeviceScanCallback. Construction checks the adapter, location services and
 * permissions and throws on the first failed check. startScan then starts a main-looper ticker
 * every 500 ms along with the subclass's platform scan, whose results feed onDeviceFound. Each
 * accepted advertisement goes into a shared device list, and the ticker, or a very strong signal,
 * decides when to pick the closest device and stop.
 */
package justin.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import com.saltosystems.justinmobile.sdk.model.TechnologyVersion
import justin.ble.JustinBleManager.DeviceScanCallback

@Suppress("TooManyFunctions")
abstract class BleScanner(
    context: Context,
    technologyVersion: TechnologyVersion,
    bluetoothManager: BluetoothManager?,
    blePermissionUtils: PermissionChecker
) {

    private companion object {
        /**
         * Used as TX power when the advertisement carries none. Ticks are 500 ms apart, so waiting
         * 10 ticks is about five seconds.
         */
        const val DEFAULT_TX_POWER = -8
        const val BEST_DEVICE_WAIT_TICKS = 10f
        const val DIRECT_CONNECT_PATH_LOSS_THRESHOLD = 45f
        const val TICK_INTERVAL_MS = 500f
        val log = LoggerFactory.getLogger(BleScanner::class.java)
    }

    /**
     * A missing BluetoothManager or adapter fails construction with 403.
     */
    private val adapter: BluetoothAdapter =
        bluetoothManager?.adapter
            ?: throw JustinException(403)

    /**
     * A device with path loss below this value is taken at the next tick: 50 for V1, 60 for any
     * other version.
     */
    private val pathLossThreshold =
        if (technologyVersion == TechnologyVersion.V1) 50f else 60f

    private val scanning = AtomicBoolean()
    private var scanCallback: DeviceScanCallback? = null
    private var deviceCollector: DeviceListAdapter? = null
    private var handler: Handler? = null
    private var tickCount: Int = 0
    private var globalTimeoutTicks: Float = 0f

    /**
     * Each tick picks the closest device if it is under the threshold or ten ticks have passed;
     * otherwise it reschedules itself until the global timeout. Example: a 3000 ms scan gives 6
     * timeout ticks, so a closest device at 62 on V2 is never taken by the wait rule, and the
     * timeout path runs at tick 6.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (!scanning.get()) return
            log.debug("Ticker: $tickCount")
            tickCount += 1
            val bestDevice = deviceCollector?.getClosestDevice()
            if (bestDevice != null &&
                (bestDevice.pathLoss < pathLossThreshold ||
                        tickCount >= BEST_DEVICE_WAIT_TICKS)
            ) {
                log.debug("We found some devices so we’re connecting to the one which has better path loss: ${bestDevice.pathLoss}")
                onBestDevice(bestDevice)
            } else if (tickCount >= globalTimeoutTicks) {
                log.debug("Global timeout reached, no devices found below any path loss")
                // On timeout the list is cleared before reporting, and onBestDevice reports the
                // device only while the list still counts entries.
                deviceCollector!!.clearDevices()
                onBestDevice(bestDevice)
            } else {
                handler?.postDelayed(this, TICK_INTERVAL_MS.toLong())
            }
        }

        private fun onBestDevice(bestDevice: JustinDevice?) {
            log.debug("Finished Scanning and calling success")
            scanCallback?.let {
                if (deviceCollector != null && deviceCollector!!.count > 0) {
                    stopScanning()
                    it.onDeviceFound(bestDevice)
                } else {
                    stopScanning()
                    it.onDeviceFound(null)
                }
            } ?: stopScanning()
        }
    }

    /**
     * Checks run in order and the first failure throws: adapter off gives 405; location off while
     * legacy BLE is required gives 505 from Android Q on, or 502 before; then a permission error
     * is thrown when Bluetooth is ready. The device list is still null here, so a new one is
     * created.
     */
    init {
        if (!adapter.isEnabled) {
            throw JustinException(405)
        } else if (blePermissionUtils.isLegacyBleRequired() &&
            !LocationUtils.isGpsEnabled(context)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw JustinException(505)
            } else {
                throw JustinException(502)
            }
        } else if (blePermissionUtils.isBluetoothReady()) {
            blePermissionUtils.checkPermissions()?.let { throw it }
        }

        deviceCollector?.clearDevices() ?: run { deviceCollector = DeviceListAdapter() }
    }

    protected fun getAdapter(): BluetoothAdapter = adapter

    @Suppress("MagicNumber")
    fun startScan(scanInterval: Int, callback: DeviceScanCallback) {
        log.debug("Starting a $scanInterval ms scanning with a threshold of $pathLossThreshold dBm")
        scanCallback = callback
        deviceCollector?.clearDevices()

        tickCount = 0
        // Example: a 5000 ms interval gives 5000 / 500 = 10 ticks.
        globalTimeoutTicks = scanInterval / TICK_INTERVAL_MS
        handler = Handler(Looper.getMainLooper()).also {
            it.postDelayed(ticker, TICK_INTERVAL_MS.toLong())
        }

        scanning.set(true)
        startPlatformScan()
    }

    /**
     * Handles an advertisement: computes the path loss from the advertised TX power
     * and the RSSI, adds eligible devices to the list and connects directly when the
     * path loss is strong enough.
     */
    @SuppressLint("MissingPermission")
    fun onDeviceFound(
        rssi: Int,
        device: BluetoothDevice,
        scanRecord: ByteArray
    ) {
        // Non-negative RSSI readings are skipped. Path loss is TX power minus RSSI: with the
        // default -8 and an RSSI of -60 it is 52.
        if (scanning.get() && rssi < 0) {
            log.debug(
                String.format(
                    Locale.US,
                    "New Device: %s @ %d %s",
                    device.name,
                    rssi,
                    device.address
                )
            )
            val parser = ScanRecordParser.parser
            val scanRecordMap = parser.parse(scanRecord)
            // Key 10 is the TX Power Level AD type, 7 the complete 128-bit service UUID list and
            // 255 manufacturer-specific data.
            val txPower = scanRecordMap[10]?.let { parser.txPower(it) }
                ?: DEFAULT_TX_POWER
            val pathLoss = txPower - rssi
            if (scanRecordMap.isEmpty()) {
                log.debug("Scan Record Empty")
            } else {
                log.debug(
                    "Scan Record: MAC=${device.address} PathLoss=${pathLoss}dBm " +
                            "TxPower=${scanRecordMap[10]?.let {
                                parser.txPower(
                                    it
                                )
                            } ?: "null"}dBm " +
                            "Rssi=${rssi}dBm $scanRecordMap"
                )
            }
            var shouldProcess = false
            var onlyNearDeviceDetected = false
            // A device counts as legacy when its advertised service UUID bytes equal
            // ServiceUuid's, and it is processed even without a validly signed key packet.
            val isLegacyDevice =
                scanRecordMap.containsKey(7) &&
                        ServiceUuid.getUuidBytes() contentEquals parser.bytesOf(
                    scanRecordMap[7]!!
                )

            var digitalKeyInfo: CommandPacket? = null

            if (isLegacyDevice) {
                log.debug("Found legacy device")
                shouldProcess = true
            }
            if (scanRecordMap.containsKey(255)) {
                digitalKeyInfo = parser.digitalKeyInfoOf(
                    scanRecordMap[255]!!
                )
                if (digitalKeyInfo?.isValidSignature() == true) {
                    shouldProcess = true
                    val newDevice = JustinDevice(device, pathLoss, digitalKeyInfo)
                    log.debug(
                        "New device found: mac=${device.address}, name=${device.name}, " +
                                "rssi=$rssi, path_loss=$pathLoss, tx_power=$txPower, " +
                                "isDigitalKeyReady: ${newDevice.isEligible()}, " +
                                "isNearOnly: ${digitalKeyInfo.isNearRequest()}"
                    )
                    if (digitalKeyInfo.isNearRequest()) {
                        onlyNearDeviceDetected = true
                    }
                }
            }

            // A near-only request from a non-legacy device farther than the threshold is dropped;
            // on V2 a path loss of 70 is ignored.
            if (!isLegacyDevice && onlyNearDeviceDetected &&
                pathLoss > pathLossThreshold
            ) {
                shouldProcess = false
                log.debug("Near only device detected, ignoring device with path loss $pathLoss dBm")
            }
            if (!shouldProcess || !scanning.get()) return

            val digitalDevice = JustinDevice(device, pathLoss, digitalKeyInfo)
            if (!scanning.get() || !digitalDevice.isEligible()) return
            deviceCollector!!.addOrUpdateDevice(digitalDevice)
            deviceCollector!!.notifyDataSetChanged()
            // Below 45 the ticker runs at once instead of waiting; for example, RSSI -50 with TX
            // power -8 gives 42.
            if (pathLoss < DIRECT_CONNECT_PATH_LOSS_THRESHOLD) {
                log.debug("\u04ff Found a device with a strong path loss ($pathLoss dBm), connect directly")
                ticker.run()
            }
        }
    }

    fun stop() = stopScanning()

    /**
     * The flag is cleared first, so late advertisements and already-posted ticks return early; the
     * pending tick is then removed.
     */
    private fun stopScanning() {
        scanning.set(false)
        stopPlatformScan()
        deviceCollector?.clearDevices()
        handler?.removeCallbacks(ticker)
    }

    abstract fun startPlatformScan()
    abstract fun stopPlatformScan()

    /**
     * Stops scanning, then reports error 416 to the callback; subclasses may override it.
     */
    protected open fun onPlatformScanFailed() {
        stopScanning()
        log.debug("Finished Scanning and calling failure")
        scanCallback?.onError(JustinException(416))
    }
}
