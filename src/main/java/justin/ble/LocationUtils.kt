package justin.ble

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager

/**
 * Lint's ObsoleteSdkInt warning is suppressed for the API level check below.
 */
@SuppressLint("ObsoleteSdkInt")
object LocationUtils {

    /* Returns true if the app targets API 23 or higher. */
    @JvmStatic
    fun targetsApi23OrHigher(context: Context): Boolean
    {
        // Uses the app's declared target SDK, not the device's running version.
        return context.getApplicationInfo().targetSdkVersion >= 23
    }

    /* Location support is always assumed to be present. */
    @JvmStatic
    fun hasLocationSupport(): Boolean
    {
        return true
    }

    /* Returns whether the GPS provider is enabled; false if it can't be queried. */
    fun isGpsEnabled(context: Context): Boolean
    {
        if (!hasLocationSupport())
        {
            return true
        }
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Any exception from the provider query is reported as GPS disabled.
        return try
        {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception)
        {
            false
        }
    }
}
