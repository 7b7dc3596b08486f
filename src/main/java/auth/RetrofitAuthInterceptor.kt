/*
 * Adds an OAuth bearer header to each outgoing OkHttp request, taken from the stored AppAuth
 * state. intercept blocks the calling thread while it reads the current state and lets AppAuth
 * refresh the tokens if needed through AuthHeaderCallback. It saves the state back only when the
 * access token changed.
 */
package auth

import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RetrofitAuthInterceptor @Inject constructor(
    private val authorizationRepository: AuthenticationRepository,
    private val authService: AuthorizationService,
    private val authorizationRequest: AuthorizationRequest
) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        runBlocking {
            val authState = authorizationRepository.authStateFlow.first()

            val oldAccessToken = authState.accessToken

            // A state that holds tokens but no authorization response gets one built from the
            // injected request, so AppAuth has what it needs for a refresh.
            if (
                authState.accessToken != null &&
                authState.lastAuthorizationResponse == null &&
                authState.lastTokenResponse != null
            ) {
                val refreshToken = authState.lastTokenResponse
                val authRequestBuilder = AuthorizationResponse.Builder(authorizationRequest)
                val tokenRequest = authRequestBuilder.build()
                // In AppAuth, updating with an authorization response clears the stored token
                // response, so the saved one is applied second to restore it.
                authState.update(tokenRequest, null)
                authState.update(refreshToken, null)
            }

            // The callback adds the header to builder before it resumes, so the header is already
            // in place when builder.build() runs below.
            val newAccessToken = suspendCoroutine<String?> { continuation ->
                authState.performActionWithFreshTokens(authService, AuthHeaderCallback(builder, continuation))
            }

            // For example, with old token "a" and refreshed token "b" the new state is saved; an
            // unchanged token skips the write.
            if(newAccessToken != oldAccessToken) {
                authorizationRepository.updateAuthState(authState)
            }
        }
        return chain.proceed(builder.build())
    }

    private class AuthHeaderCallback(
        private val builder: okhttp3.Request.Builder,
        private val continuation: Continuation<String?>
    ): AuthState.AuthStateAction {
        override fun execute(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
            // Failures are reported to the caller as an IOException and no header is added.
            if (exception != null) {
                // The exception propagates out of runBlocking, so intercept throws before proceed
                // and the request is never sent.
                continuation.resumeWithException(IOException(exception))
                return
            }
            builder.addHeader("Authorization", "Bearer $accessToken")

            continuation.resume(accessToken)
        }
    }
}
