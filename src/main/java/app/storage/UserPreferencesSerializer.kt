/*
 * Reads and writes the stored user preferences as Gson JSON for DataStore. readFrom takes one of
 * two paths: a JSON object with key "a" is rebuilt entry by entry in parseLegacyMap, and anything
 * else is mapped straight onto UserPreferences. Any read failure is logged by length only and
 * rethrown as CorruptionException. writeTo always emits the direct form, so the legacy path only
 * runs on data that has not been rewritten since.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey
import com.ixretec.ixretec.storage.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import net.openid.appauth.AuthState

class UserPreferencesSerializer @Inject constructor(
    private val gson: Gson
) : Serializer<UserPreferences> {

    /**
     * DataStore returns this when no stored file exists yet.
     */
    override val defaultValue: UserPreferences = UserPreferences()

    // Rebuilds the preferences from an older stored form by inspecting the JSON of each entry.
    private fun parseLegacyMap(map: JsonObject): UserPreferences {
        // Starts from defaults, so any field no entry matches keeps its default value.
        var newlyAssembled = UserPreferences()
        map.entrySet().forEach {
            val value = it.value ?: return@forEach
            // Each value is turned back into JSON text, so the checks below are substring tests
            // over the whole value, nested keys included; if several entries match one branch, the
            // last one wins.
            val current = gson.toJson(value)
            // Order matters: the authorize-URL check runs first, so an entry matching both token
            // checks sets only authState.
            if (current.contains("access_token") && current.contains("ixretec.com/oauth/authorize")) {
                // A parse failure here is not caught locally and ends up as a CorruptionException
                // from readFrom.
                val token = AuthState.jsonDeserialize(current)
                newlyAssembled = newlyAssembled.copy(authState = token)
            } else if (current.contains("access_token") && current.contains("salto")) {
                val token = AuthState.jsonDeserialize(current)
                newlyAssembled = newlyAssembled.copy(elsaNixAuthState = token)
            } else if (current.contains("mobileKey"))
                // Unlike the token branches, a failed key parse is swallowed and elsaNixDigitalKey
                // stays unchanged.
                runCatching {
                    val udk =
                        gson.fromJson<DeviceWithMobileKey>(current, DeviceWithMobileKey::class.java)
                    newlyAssembled = newlyAssembled.copy(elsaNixDigitalKey = udk)
                }
        }
        return newlyAssembled
    }

    override suspend fun readFrom(input: InputStream): UserPreferences {
        val data = input.readBytes().decodeToString()
        return try {
            // If Gson returns null, for example on empty input, the non-null type check fails and
            // the catch below handles it.
            val json: JsonElement = gson.fromJson(data, JsonElement::class.java)
            // Check if it's a JsonObject and contains the key "a"
            if (json.isJsonObject && json.asJsonObject.has("a")) {
                parseLegacyMap(json.asJsonObject)
            } else {
                // Parse the whole data into the target class
                gson.fromJson(data, UserPreferences::class.java)
            }
        } catch (e: Throwable) {
            // Only the length is logged, so no stored content reaches the crash log.
            FirebaseCrashlytics.getInstance().log("Userprefs JSON length: ${data.length}")
            throw CorruptionException("Unable to read UserPrefs", e)
        }
    }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        // toByteArray uses UTF-8, matching decodeToString in readFrom.
        output.write(gson.toJson(t).toByteArray())
    }
}
