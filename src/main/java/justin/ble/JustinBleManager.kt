package justin.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.TechnologyVersion

/**
 * Main entry point to the Justin BLE functionality.
 * This class is used to interact with the BLE scanner.
 *
 * @param context The Android context.
 */
open class JustinBleManager(open val context: Context) {
    /**
     * Holds the scanner from the most recent startScan, so stopScan can reach it.
     */
    private var scanner: BleScanner? = null

    /**
     * Interface for the callback when a BLE event occurs.
     */
    interface DeviceScanCallback {
        /**
         * Triggers when a device is found.
         */
        fun onDeviceFound(justinDevice: JustinDevice?)

        /**
         * Triggers when an error occurs.
         */
        fun onError(error: JustinException)
    }

    /**
     * Open so subclasses can supply their own BleHelper to the scanner.
     */
    open fun createBleHelper(): PermissionChecker {
        return PermissionChecker(context)
    }

    /**
     * Starts the BLE scan. The callback will be called once a device is in range.
     * @param technologyVersion The technology version to scan for.
     * @param scanInterval The scan interval passed to the scanner.
     * @param callback The callback to call when a device is in range.
     */
    @Throws(JustinException::class)
    fun startScan(
        technologyVersion: TechnologyVersion, 
        scanInterval: Int, 
        callback: DeviceScanCallback
    ) {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val scanner = PostLollipopBleScanner(
            context = context,
            technologyVersion = technologyVersion,
            bluetoothManager = manager,
            blePermissionUtils = createBleHelper()
        )
        scanner.startScan(scanInterval, callback)
        // Stored only after startScan returns, so a throwing start keeps the previous scanner.
        // Each call replaces the stored one, and stopScan stops only the latest.
        this.scanner = scanner
    }

    /**
     * Stops the BLE scan.
     */
    fun stopScan() {
        // Does nothing if startScan has never completed.
        scanner?.stop()
    }
}
