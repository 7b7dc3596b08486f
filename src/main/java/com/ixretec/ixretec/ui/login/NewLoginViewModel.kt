/*
 * Runs a browser-based OAuth login through AppAuth. The view model builds the intent that opens
 * the authorization page in a Custom Tab, receives the redirect result, records it in the
 * repository and exchanges the returned code for tokens. Login status reaches the UI two ways:
 * isLoggedIn mirrors the repository's auth state flow, while a separate Compose flag changes only
 * through setAuthenticated. Both intent builders use the one injected authorization request.
 */
package com.ixretec.ixretec.ui.login

import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthenticationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

/**
 * Holds app state that needs to be preserved despite configuration changes (e.g. user initiated
 * authentication).
 */
@HiltViewModel
class NewLoginViewModel @Inject constructor(
    private val repository: AuthenticationRepository,
    private val authService: AuthorizationService,
    private val authorizationRequest: AuthorizationRequest,
) : ViewModel() {
    /**
     * A Compose state flag that only setAuthenticated changes; it is not derived from the
     * repository's auth state.
     */
    private val authenticated = mutableStateOf(false)

    /**
     * Eager sharing starts collecting when the view model is created, so the value reads false
     * until the repository emits.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val isLoggedIn: StateFlow<Boolean> =
        repository
            .authStateFlow
            .mapLatest { authState -> authState.isAuthorized }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

    fun createAuthorizationIntent(customTabsIntent: CustomTabsIntent): Intent =
        authService.getAuthorizationRequestIntent(authorizationRequest, customTabsIntent)

    /**
     * Build the CustomTabsIntent from this builder, then pass it to createAuthorizationIntent.
     */
    fun createCustomTabsBuilder(): CustomTabsIntent.Builder =
        authService.createCustomTabsIntentBuilder(authorizationRequest.toUri())

    fun isAuthenticated(): Boolean = authenticated.value

    /** Handles the redirect from the browser for the [AuthorizationResponse]. */
    fun onAuthResponse(
        response: AuthorizationResponse?,
        exception: AuthorizationException?,
    ) {
        viewModelScope.launch {
            // The redirect result is stored first, whether it is a success or an error, so the
            // repository records the authorization step before any token exchange.
            repository.updateAuthState(response, exception)

            if (response != null) {
                // Exchange the authorization code for tokens.
                val (tokenResponse, tokenException) =
                    suspendCoroutine { continuation ->
                        authService.performTokenRequest(response.createTokenExchangeRequest(), object : AuthorizationService.TokenResponseCallback {
                            override fun onTokenRequestCompleted(response: TokenResponse?, exception: AuthorizationException?) {
                                continuation.resume(Pair(response, exception))
                            }
                        })
                    }
                repository.updateAuthState(tokenResponse, tokenException)
            } else if (exception != null) {
                // On an error redirect with no response, no token request is made and the local
                // flag is cleared.
                setAuthenticated(false)
                exception.error
            }
        }
    }

    fun setAuthenticated(value: Boolean) {
        authenticated.value = value
    }
}
