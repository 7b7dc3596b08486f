/*
 * Keeps the OpenID AppAuth authorization state in a DataStore of user preferences and exposes it
 * as a flow. Each update reads the stored state, or a fresh one built from the service
 * configuration, and makes a Gson copy of it. The response is applied to that copy, and the copy
 * is written back. When the flow sees no refresh token, it first tries a refresh token from a
 * legacy account, and only once per instance.
 */
package auth

import account.LegacyAccountReader
import androidx.datastore.core.DataStore
import com.ixretec.ixretec.storage.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Authentication data source
 */
class AuthenticationRepository @Inject constructor(
    private val dataStore: DataStore<UserPreferences>,
    private val authServiceConfig: AuthorizationServiceConfiguration,
    private val authorizationService: AuthorizationService,
    @Named("clientId") private val clientId: String,
    private val authorizationRequest: AuthorizationRequest,
    private val retroAuthMigration: LegacyAccountReader,
    private val gson: Gson
) {
    /**
     * This is set before the first refresh attempt and never reset, so a failed legacy refresh is
     * not retried by this instance.
     */
    private var tokenRefreshed = false

    suspend fun clearAuthState() {
        dataStore.updateData {
            it.copy(authState = null)
        }
    }

    /**
     * Create a new AuthState if one doesn't exist,
     * or update the existing one with this authorization response
     */
    suspend fun updateAuthState(
        response: AuthorizationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        // updateData returns the preferences it wrote, and authState was set on the line above, so
        // the non-null assertion holds.
        return dataStore.updateData {
            // Clone the stored state through Gson before updating it
            val updatedState: AuthState = gson.fromJson(
                gson.toJson(it.authState ?: AuthState(authServiceConfig)),
                AuthState::class.java
            )
            // Only the copy is changed, so the instance the DataStore currently holds is never
            // mutated.
            updatedState.update(response, ex)
            it.copy(authState = updatedState)
        }.authState!!
    }

    suspend fun updateAuthState(
        response: TokenResponse?,
        ex: AuthorizationException?
    ) {
        dataStore.updateData {
            val updatedState: AuthState = gson.fromJson(
                gson.toJson(it.authState ?: AuthState(authServiceConfig)),
                AuthState::class.java
            )
            updatedState.update(response, ex)
            it.copy(authState = updatedState)
        }
    }

    suspend fun updateAuthState(authState: AuthState?) {
        // Store a Gson copy of the given state
        val clonedState: AuthState = gson.fromJson(gson.toJson(authState), AuthState::class.java)
        dataStore.updateData {
            it.copy(authState = clonedState)
        }
    }

    private suspend fun updateWithRefreshToken(refreshToken: String) {
        tokenRefreshed = true
        // This turns the AppAuth callback into a suspend call that resumes once with the response
        // and the exception as a pair.
        val (response, ex) = suspendCoroutine<Pair<TokenResponse?, AuthorizationException?>> { continuation ->
            authorizationService.performTokenRequest(
                TokenRequest.Builder(authServiceConfig, clientId)
                    .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                    .setScope("full.app")
                    .setRefreshToken(refreshToken)
                    .build()
            ) { tokenResponse, exception ->
                continuation.resume(Pair(tokenResponse, exception))
            }
        }
        // On failure the exception is recorded and the stored state stays as it was.
        if (ex != null) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return
        }
        // This builds a response with no fields set beyond the injected request. It is applied
        // before the token response, so both updates land on the same stored state in that order.
        val authResponse = AuthorizationResponse.Builder(authorizationRequest)
            .build()
        updateAuthState(authResponse, null)
        updateAuthState(response, ex)
    }

    /**
     * distinctUntilChanged skips emissions equal to the previous preferences, so the migration
     * check does not rerun for unchanged data.
     */
    val authStateFlow = dataStore.data.distinctUntilChanged()
        .onEach {
            // Migration is tried only when there is no stored refresh token and no refresh has
            // been attempted yet.
            if (it.authState?.refreshToken == null && !tokenRefreshed) {
                // No AuthState or refresh token, try and migrate legacy credentials
                val legacyAccount = retroAuthMigration.findAccount()
                if (legacyAccount != null) {
                    val legacyRefreshToken = retroAuthMigration.getRefreshToken(legacyAccount)
                    if (legacyRefreshToken != null) {
                        updateWithRefreshToken(legacyRefreshToken)
                    }
                    // The legacy account is removed whether or not it held a refresh token, and
                    // whether or not the refresh succeeded.
                    retroAuthMigration.removeAccount(
                        legacyAccount
                    )
                }
            }
        }
            .map {
            // Collectors always get a non-null state, but this fallback state is not stored.
            it.authState ?: AuthState(authServiceConfig)
        }
}
