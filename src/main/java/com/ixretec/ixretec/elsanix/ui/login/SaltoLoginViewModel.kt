/*
 * Drives Salto sign-in and device registration. onAuthResponse stores the AppAuth authorization
 * result, exchanges it for tokens and stores that result too, while loggedIn mirrors the
 * repository's authorized flag. getSaltoDeviceData then either registers a new device or refreshes
 * this device's certificate. Both paths fetch a mobile key, save the device with it, register the
 * user id and report progress through state.
 */
package com.ixretec.ixretec.elsanix.ui.login

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.elsanix.api.Device
import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey
import com.ixretec.ixretec.elsanix.api.MobileKey
import elsanix.repositories.SaltoRepository
import com.myclay.claysdk.api.error.ClayException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class SaltoLoginViewModel @Inject constructor(
    private val repository: SaltoRepository,
    @Named("saltoAuthService") private val authService: AuthorizationService,
    @Named("saltoAuthRequest") private val saltoAuthorizationRequest: AuthorizationRequest,
    @Named("saltoDeviceId") private val deviceUuid: String
) : ViewModel() {

    /**
     * Eager sharing keeps the value current even with no collectors; it reads false until the
     * first mapped auth state arrives.
     */
    val loggedIn: StateFlow<Boolean> = repository.authState
        .map { state -> state.isAuthorized }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * register moves it Idle, then Loading, then Activated; an error in either device path sets
     * Failed.
     */
    val state = MutableStateFlow<RegistrationState>(RegistrationState.Idle)

    fun getAuthIntent(): Intent = authService.getAuthorizationRequestIntent(saltoAuthorizationRequest)

    private fun resetState() {
        // Sets Failed, the only state it writes; both device paths call it on error.
        state.value = RegistrationState.Failed
    }

    /**
     * Registers a new device, fetches its mobile key, saves both, then links the user id. Any
     * exception moves state to Failed.
     */
    private fun register() {
        // Runs in its own coroutine, so getSaltoDeviceData returns right after calling it and its
        // catch never sees errors from here; this block handles them itself.
        viewModelScope.launch {
            try {
                state.value = RegistrationState.Idle
                val deviceCert = repository.registerDevice()
                val mobileKey = fetchMobileKey(deviceCert.id)
                val deviceWithMobileKey = DeviceWithMobileKey(
                    Device(
                        deviceCert.id,
                        deviceCert.deviceName,
                        deviceCert.deviceUid,
                        deviceCert.mKey
                    ),
                    mobileKey
                )
                repository.saveElsaNixDevice(deviceWithMobileKey)
                repository.registerUserId()
                state.value = RegistrationState.Activated(deviceWithMobileKey)
            } catch (e: Exception) {
                resetState()
            }
        }
    }

    /**
     * Refreshes an already registered device; like register, Activated is set after
     * registerUserId runs.
     */
    private suspend fun updateDeviceCertificate(deviceId: String) {
        // Only ClayException is caught here; any other exception propagates to the catch in
        // getSaltoDeviceData, which also sets Failed.
        try {
            val deviceCert = repository.updateCertificate(deviceId)
            val mobileKey = fetchMobileKey(deviceCert.id)
            val deviceWithMobileKey = DeviceWithMobileKey(
                Device(deviceCert.id, deviceCert.deviceName, deviceCert.deviceUid, deviceCert.mKey),
                mobileKey
            )
            repository.saveElsaNixDevice(deviceWithMobileKey)
            repository.registerUserId()
            state.value = RegistrationState.Activated(deviceWithMobileKey)
        } catch (e: ClayException) {
            resetState()
        }
    }

    private suspend fun fetchMobileKey(deviceId: String): MobileKey {
        // Loading is set before the network call, so observers see it during the key fetch until
        // Activated or Failed replaces it.
        state.value = RegistrationState.Loading//start loading
        return repository.getMobileKey(deviceId)
    }

    fun getSaltoDeviceData() {
        viewModelScope.launch {
            try {
                val deviceList = repository.getDeviceList()
                if (deviceList.isEmpty()) {
                    register()
                    return@launch
                }

                // Matches on the injected device id; a non-empty list without this device still
                // leads to a fresh registration.
                val saltoDevice =
                    deviceList.find { it.deviceUid == deviceUuid }

                if (saltoDevice == null) {
                    register()
                } else {
                    updateDeviceCertificate(saltoDevice.id)
                }
            } catch (e: Throwable) {
                e.message
                state.value = RegistrationState.Failed
            }
        }
    }

    fun onAuthResponse(response: AuthorizationResponse?, ex: AuthorizationException?) {
        viewModelScope.launch {
            // Records the authorization result first, so the repository holds it even if the token
            // exchange below fails.
            repository.updateAuthState(response, ex)

            // With neither a response nor an exception, state is left as it was.
            if (response == null) {
                if (ex != null) {
                    state.value = RegistrationState.Failed
                }
            } else {
                // Bridges AppAuth's callback-based token request into this coroutine; the callback
                // resumes it once, passing the token response and exception as a pair.
                val (tokenResponse, exception) = suspendCoroutine { cont ->
                    authService.performTokenRequest(
                        response.createTokenExchangeRequest()
                    ) { tokenResponse, exception ->
                        cont.resume(Pair(tokenResponse, exception))
                    }
                }

                // Hands the token result to the repository; loggedIn then reflects the
                // repository's resulting authorized flag.
                repository.updateAuthState(tokenResponse, exception)
                if (exception != null) {
                    state.value = RegistrationState.Failed
                }
            }
        }
    }
}
