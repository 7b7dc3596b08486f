/*
 * Adds a bearer token from the stored ElsaNix auth state to every outgoing request. It blocks the
 * OkHttp thread while it reads that state and, when needed, refreshes the token through the named
 * authorization service. If the token changed, it writes the refreshed state back to the
 * DataStore. When no auth state is stored, the request goes out without an Authorization header.
 */
package com.ixretec.ixretec.elsanix.api

import androidx.datastore.core.DataStore
import com.ixretec.ixretec.storage.UserPreferences
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * Adds the Salto KS access token to each request, refreshing it first when it has expired.
 */
class RetrofitAuthInterceptor @Inject constructor(
    private val dataStore: DataStore<UserPreferences>,
    @Named("saltoAuthService") private val authService: AuthorizationService
) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()
        // runBlocking bridges the synchronous intercept call to the suspending DataStore read,
        // token refresh and DataStore write. The AuthState is rebuilt from the stored state's
        // JSON, so refreshing it changes only this local object until it is saved.
        runBlocking {
            val authState = dataStore.data.first().elsaNixAuthState
                ?.let { AuthState.jsonDeserialize(it.jsonSerializeString()) } ?: return@runBlocking
            val oldAccessToken = authState.accessToken
            // suspendCoroutine turns AppAuth's callback into a value. The token comes back null
            // when AppAuth has none to give.
            val accessToken = suspendCoroutine<String?> { continuation ->
                authState.performActionWithFreshTokens(authService) { token, _, _ -> continuation.resume(token) }
            }
            if (accessToken != null) builder.addHeader("Authorization", "Bearer $accessToken")
            // A token that differs from the one read before the call means a refresh happened.
            // Only then is the state persisted, so later requests start from the new token.
            if (accessToken != oldAccessToken) {
                dataStore.updateData { userPreferences -> userPreferences.copy(elsaNixAuthState = authState) }
            }
        }
        return chain.proceed(builder.build())
    }
}
