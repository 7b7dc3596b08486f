package auth

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.c_2
import net.openid.appauth.e_2
import net.openid.appauth.f_2
import net.openid.appauth.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class RetrofitAuthInterceptor(
    private val authorizationRepository: AuthenticationRepository,
    private val authService: g_2,
    private val authorizationRequest: e_2
) : okhttp3.Interceptor {
    /**
     * OkHttp calls this on a worker thread. runBlocking holds the request until the stored auth
     * state is read and the callback has added the header.
     */
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        runBlocking {
            // first() takes the current stored state without waiting for later updates.
            val authState = authorizationRepository.authStateFlow.first()

            val oldAccessToken = authState.f()

            if (
                authState.f() != null &&
                authState.i() == null &&
                authState.j() != null
            ) {
                val refreshToken = authState.j()
                val authRequestBuilder = f_2.b_2(authorizationRequest)
                val tokenRequest = authRequestBuilder.a()
                authState.s(tokenRequest, null)
                authState.t(refreshToken, null)
            }

            // The request stays blocked until AuthHeaderCallback resumes this continuation.
            val newAccessToken = suspendCoroutine<String?> { continuation ->
                authState.q(authService, AuthHeaderCallback(builder, continuation))
            }

            // Saves only when the token differs from the one read before, so unchanged requests
            // skip the write.
            if(newAccessToken != oldAccessToken) {
                authorizationRepository.saveAuthState(authState)
            }
        }
        // Runs after runBlocking returns, so the header is already on the builder.
        return chain.proceed(builder.build())
    }

    private class AuthHeaderCallback(
        private val builder: okhttp3.Request.Builder,
        private val continuation: Continuation<String?>
    ): c_2.b_2 {
        override fun execute(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
            // Failures are not handled: the header is added with whatever token was returned.
            builder.addHeader("Authorization", "Bearer $accessToken")

            continuation.resume(accessToken)
        }
    }
}
