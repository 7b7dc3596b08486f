/*
 * Stores and exposes the user's auth state and saved mobile key through a DataStore of
 * UserPreferences, and wraps remote device, key and user-data calls plus unlocking through the
 * Salto SDK. Reads are Flows mapped from dataStore.data, and writes go through
 * dataStore.updateData with copy, so each write replaces a single field. A 401 from getDeviceList
 * clears the stored auth state, so authState then falls back to a fresh AuthState built from the
 * injected configuration. Registration and certificate updates record failures to Crashlytics and
 * then rethrow them, while registerUserId records other failures and swallows them.
 */
package elsanix.repositories

import androidx.datastore.core.DataStore
import com.myclay.claysdk.api.UnlockListener
import com.myclay.claysdk.api.SaltoSdk
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import javax.inject.Named
import util.DeviceIdentity

import com.ixretec.ixretec.elsanix.api.CreateDevice
import com.ixretec.ixretec.elsanix.api.Device
import com.ixretec.ixretec.elsanix.api.DeviceService
import com.ixretec.ixretec.elsanix.api.DeviceWithCertificate
import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey
import com.ixretec.ixretec.elsanix.api.MobileKey
import com.ixretec.ixretec.elsanix.api.SaltoService
import com.ixretec.ixretec.elsanix.api.SaltoUserData
import com.ixretec.ixretec.elsanix.api.UpdateCertificate
import com.ixretec.ixretec.storage.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.myclay.claysdk.api.error.ClayException

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse

import retrofit2.HttpException

class SaltoRepository @Inject constructor(
    private val dataStore: DataStore<UserPreferences>,
    @Named("saltoAuthConfiguration") private val authServiceConfig: AuthorizationServiceConfiguration,
    private val deviceApi: DeviceService,
    private val saltoIxretecApi: SaltoService,
    @Named("saltoDeviceId") private val deviceUuid: String,
    private val claySDK: SaltoSdk,
    private val gson: Gson,
) {
    /**
     * Never emits null: with no stored state it emits a new AuthState built from
     * authServiceConfig, so a never-stored state and a cleared one look the same to collectors.
     */
    val authState: Flow<AuthState> = dataStore.data.onEach {
        it.toString()
    }.map {
       it.elsaNixAuthState ?: AuthState(authServiceConfig)
    }

    /**
     * Emits null until a key has been saved with saveElsaNixDevice, and again after deleteDevice.
     */
    val digitalKey: Flow<DeviceWithMobileKey?> = dataStore.data.map {
        it.elsaNixDigitalKey
    }

    suspend fun clearAuthState() {
        dataStore.updateData { userPreferences -> userPreferences.copy(elsaNixAuthState = null) }
    }

    /**
     * Only the locally stored key is removed; no remote call is made here.
     */
    suspend fun deleteDevice() {
        dataStore.updateData { userPreferences -> userPreferences.copy(elsaNixDigitalKey = null) }
    }

    suspend fun getDeviceList() : List<Device> {
        return try {
            // The filter expression embeds the injected deviceUuid, so only entries whose
            // device_uid equals it are requested.
            deviceApi.getDeviceList("device_uid eq '$deviceUuid'").list
        } catch (ex: HttpException) {
            // A 401 drops the stored auth state before rethrowing, so authState collectors then
            // see a fresh AuthState. Any other status is rethrown without touching storage.
            if (ex.response()!!.code() == 401) {
                dataStore.updateData { userPreferences ->
                    userPreferences.copy(elsaNixAuthState = null)
                }
            }
            throw ex
        }
    }

    suspend fun getMobileKey(deviceId: String): MobileKey {
        return deviceApi.getMobileKey(deviceId)
    }

    @Throws(ClayException::class)
    fun unlockWithMobileKey(key: DeviceWithMobileKey, listener: UnlockListener) {
        // Only the inner mobileKey value goes to the SDK, and the outcome is reported through the
        // listener rather than returned.
        claySDK.unlock(key.mobileKey.mobileKey, listener)
    }

    @Throws(ClayException::class)
    suspend fun registerDevice(): DeviceWithCertificate {
        try {
            // The request pairs the id from DeviceIdentity, the injected UUID and the SDK's
            // current certificate.
            val device = CreateDevice(DeviceIdentity.getDeviceId(), deviceUuid, claySDK.getCertificate())
            return deviceApi.registerDevice(device)
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.message
            throw ex
        }
    }

    suspend fun registerUserId() {
        try {
            val user = deviceApi.getUser()
            val saltoUserData = SaltoUserData(user.id)
            saltoIxretecApi.updateUserData(saltoUserData)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // Registration failures are logged and not rethrown
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    suspend fun saveElsaNixDevice(device: DeviceWithMobileKey) {
        dataStore.updateData { userPreferences ->
            userPreferences.copy(elsaNixDigitalKey = device)
        }
    }

    suspend fun updateUserData() {
        // Sends a null user id, unlike registerUserId, which sends the id of the user fetched from
        // deviceApi.
        val saltoUserData = SaltoUserData(null)
        saltoIxretecApi.updateUserData(saltoUserData)
    }

    suspend fun updateAuthState(response: AuthorizationResponse?, exception: AuthorizationException?) {
        // The stored AuthState is serialized and parsed back with Gson to make a separate copy, so
        // update changes the copy rather than the instance held by the current preferences. The
        // copy is then written back as the new value, and a fresh AuthState is used when none is
        // stored.
        dataStore.updateData { userPreferences ->
            val clonedAuthState =
                gson.fromJson(
                    gson.toJson(userPreferences.elsaNixAuthState
                        ?: AuthState(authServiceConfig)),
                    AuthState::class.java)
            clonedAuthState.update(response, exception)
            userPreferences.copy(elsaNixAuthState = clonedAuthState)
        }
    }

    suspend fun updateAuthState(response: TokenResponse?, exception: AuthorizationException?) {
        // Same copy, update and write-back sequence as the AuthorizationResponse overload, applied
        // to a token response.
        dataStore.updateData { userPreferences ->
            val clonedAuthState =
                gson.fromJson(
                    gson.toJson(userPreferences.elsaNixAuthState
                        ?: AuthState(authServiceConfig)),
                    AuthState::class.java)
            clonedAuthState.update(response, exception)
            userPreferences.copy(elsaNixAuthState = clonedAuthState)
        }
    }

    @Throws(ClayException::class)
    suspend fun updateCertificate(deviceId: String) : DeviceWithCertificate {
        return try {
            // A new certificate is read from the SDK on every call and sent for the given
            // deviceId.
            val certificate = UpdateCertificate(claySDK.getCertificate())
            deviceApi.updateDeviceCertificate(deviceId, certificate)
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.message
            throw ex
        }
    }
}
