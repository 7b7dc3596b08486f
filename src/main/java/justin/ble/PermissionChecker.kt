/*
 * Decides whether Bluetooth work may go ahead. Each check returns a JustinException with an error
 * code for the first missing precondition, or null when all pass. checkInitialization tests only
 * the Bluetooth permissions. checkUnlocking first requires an enabled adapter and then calls
 * checkPermissions, which tests location before Bluetooth when isBluetoothReady holds. All public
 * checks are open, so a subclass can replace any single one.
 */
package justin.ble

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.saltosystems.justinmobile.sdk.exceptions.JustinException

open class PermissionChecker(private val context: Context) {

    /**
     * Android 12 and later need BLUETOOTH_SCAN (506) and then BLUETOOTH_CONNECT (507). Earlier
     * versions need both BLUETOOTH and BLUETOOTH_ADMIN, and either one missing gives 404.
     */
    open fun checkBluetoothPermissions(): JustinException? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context.checkCallingOrSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return JustinException(506)
            }
            if (context.checkCallingOrSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return JustinException(507)
            }
        } else {
            @Suppress("DEPRECATION")
            val permBluetooth = context.checkCallingOrSelfPermission(android.Manifest.permission.BLUETOOTH)
            val permBluetoothAdmin = context.checkCallingOrSelfPermission(android.Manifest.permission.BLUETOOTH_ADMIN)
            if (permBluetooth != PackageManager.PERMISSION_GRANTED || permBluetoothAdmin != PackageManager.PERMISSION_GRANTED) {
                return JustinException(404)
            }
        }
        return null
    }

    private fun checkLocationPermission(): JustinException? {
        // Location is checked only where isLegacyBleRequired holds. Android 10 and later require
        // fine location and fail with 504; older versions require coarse location and fail with
        // 501.
        return if (isLegacyBleRequired()) {
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                android.Manifest.permission.ACCESS_FINE_LOCATION
            } else {
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            }
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) JustinException(504) else JustinException(501)
            } else {
                null
            }
        } else {
            null
        }
    }

    open fun isLegacyBleRequired(): Boolean {
        return isBluetoothReady() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    open fun isBluetoothReady(): Boolean {
        return LocationUtils.targetsApi23OrHigher(context) && LocationUtils.hasLocationSupport()
    }

    /**
     * Before a session is made: the Bluetooth permissions.
     */
    open fun checkInitialization(): JustinException? = checkBluetoothPermissions()

    /**
     * Before each unlock: the adapter is enabled (405), then the permissions.
     */
    open fun checkUnlocking(): JustinException? {
        // A missing BluetoothManager or adapter makes the chain yield null, which is not true, so
        // it is reported as 405 like a disabled adapter.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        if (manager?.adapter?.isEnabled != true) {
            return JustinException(405)
        }
        return checkPermissions()
    }

    open fun checkPermissions(): JustinException? {
        return if (isBluetoothReady()) {
            // A location failure is returned first, and the Bluetooth permissions are checked only
            // after location passes. When isBluetoothReady is false, nothing is checked and null
            // is returned.
            checkLocationPermission() ?: checkBluetoothPermissions()
        } else {
            null
        }
    }
}
