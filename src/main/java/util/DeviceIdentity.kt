package util

import android.content.Context
import android.os.Build
import java.util.UUID

/**
 * This installation's id (made once and kept in the app's preferences) and this phone's name.
 */
object DeviceIdentity {
    private const val PREFERENCES = "device_identity"
    private const val KEY_ID = "installation_id"

    fun get(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_ID, it).apply()
        }
    }

    fun getDeviceId(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
