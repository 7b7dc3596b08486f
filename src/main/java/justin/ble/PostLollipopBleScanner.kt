/*
 * Implements the platform scan hooks of BleScanner with the Android BluetoothLeScanner.
 * startPlatformScan begins an unfiltered low-latency scan and stopPlatformScan ends it, both
 * passing the callback from getScanCallback. Every result, whether it arrives alone or in a batch,
 * goes through handleResult. handleResult forwards the RSSI, the device and the raw advertisement
 * bytes to onDeviceFound. Scan failures are logged and passed to onPlatformScanFailed.
 */
package justin.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.model.TechnologyVersion

/**
 * BLE scanner based on the post-Lollipop BluetoothLeScanner API
 */
@SuppressLint("MissingPermission")
open class PostLollipopBleScanner : BleScanner {

    private val log = LoggerFactory.getLogger(PostLollipopBleScanner::class.java)


    @Throws(JustinException::class)
    constructor(
        context: Context,
        technologyVersion: TechnologyVersion,
        bluetoothManager: BluetoothManager,
        blePermissionUtils: PermissionChecker
    ) : super(context, technologyVersion, bluetoothManager, blePermissionUtils) {
    }

    private val platformScanCallback = object : ScanCallback() {

        private fun handleResult(result: ScanResult) {
            val rssi = result.rssi
            val device = result.device
            val scanRecord = result.scanRecord

            // Results without a scan record or its bytes are dropped silently, so onDeviceFound
            // only ever receives raw advertisement data.
            if (scanRecord?.bytes != null) {
                val bytes: ByteArray = scanRecord.bytes
                onDeviceFound(rssi, device, bytes)
            }
        }


        override fun onBatchScanResults(results: List<ScanResult>) {
            for (result in results) {
                handleResult(result)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)

            log.error("Scan failed with error code: $errorCode")

            this@PostLollipopBleScanner.onPlatformScanFailed()
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)

            handleResult(result)
        }

    }

    override fun startPlatformScan() {
        val bluetoothAdapter = getAdapter()
        // If the adapter or its LE scanner is null, the safe calls make starting a no-op with no
        // error reported.
        val bluetoothScanner = bluetoothAdapter?.bluetoothLeScanner
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        // An empty filter list applies no filtering, so every advertising device in range is
        // reported.
        val filters: MutableList<ScanFilter> = ArrayList()

        // Starts scanning
        log.debug("Starting post Lollipop scanning...")

        bluetoothScanner?.startScan(filters,settings,getScanCallback());

    }

    override fun stopPlatformScan() {
        log.debug("====== STOPPING Bluetooth Low Energy SCANNING ======")
        val bluetoothAdapter = getAdapter()
        val bluetoothScanner = bluetoothAdapter?.bluetoothLeScanner
        // The platform matches a scan by its callback object, so this must be the same instance
        // that startPlatformScan passed.
        bluetoothScanner?.stopScan(getScanCallback())
    }

   /**
    * Open so subclasses can supply another callback; it is fetched on each start and stop, so an
    * override should return one stable instance.
    */
   open fun getScanCallback(): ScanCallback = platformScanCallback

}
