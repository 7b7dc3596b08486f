package auth

import account.LegacyAccountReader
import android.accounts.Account
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.di2.AuthModule
import app.storage.UserPreferencesSerializer
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stored session against the backend stand-in on the host the app's settings name (port 8089),
 * with the app's AppAuth pieces as AuthModule builds them.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val gson = ConfiguredGsonBuilder().builder.create()
    private val config = AuthModule.createServiceConfig(app)
    private val authService = AuthModule.createAuthService(app)
    private val authRequest = AuthModule.createAuthRequest(app, config)
    private val accountManager = AuthModule.getAccountManager(app)
    private val repository = AuthenticationRepository(
        DataStoreFactory.create(
            UserPreferencesSerializer(gson),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        ) { File(app.filesDir, "dataStore") },
        config,
        authService,
        AuthModule.getClientId(app),
        authRequest,
        LegacyAccountReader(accountManager, AuthModule.getAccountType(app)),
        gson,
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun theInterceptorRefreshesAnExpiredTokenOfAStateWithoutItsAuthorization() {
        val tokens = backend.issueTokens("1001")
        val stored = TokenResponse.Builder(
            TokenRequest.Builder(config, AuthModule.getClientId(app))
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(tokens.refreshToken())
                .build()
        ).setAccessToken(tokens.accessToken()).setAccessTokenExpirationTime(0L).setRefreshToken(tokens.refreshToken()).build()
        runBlocking { repository.updateAuthState(AuthState(config).apply { update(stored, null) }) }

        val client = OkHttpClient.Builder()
            .addInterceptor(RetrofitAuthInterceptor(repository, authService, authRequest))
            .build()
        assertEquals(200, offMain { client.newCall(Request.Builder().url("${backend.url()}/api/v2/accounts/me").build()).execute().code })
        awaitState { it.accessToken != tokens.accessToken() }
    }

    @Test
    fun legacyAccountRefreshTokenIsMigrated() {
        val account = Account("legacy", app.getString(R.string.account_type))
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, "Full access_refresh", backend.issueTokens("1001").refreshToken())

        val state = awaitState { it.isAuthorized }
        assertTrue(state.refreshToken != null)
        assertEquals(0, accountManager.getAccountsByType(account.type).size)
    }

    private fun awaitState(done: (AuthState) -> Boolean): AuthState {
        // Read off the main thread: AppAuth answers token requests on it.
        repeat(500) {
            val state = offMain { runBlocking { repository.authStateFlow.first() } }
            if (done(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError("auth state not reached")
    }

    private fun <T> offMain(block: () -> T): T {
        val future = Executors.newSingleThreadExecutor().submit<T>(block)
        repeat(2000) {
            if (future.isDone) return future.get()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        throw AssertionError("no answer off the main thread")
    }
}
