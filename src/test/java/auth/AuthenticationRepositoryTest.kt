package auth

import account.LegacyAccountReader
import com.ixretec.ixretec.offMain
import com.ixretec.ixretec.awaitState
import android.accounts.Account
import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.di2.AuthModule
import app.storage.UserPreferencesSerializer
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
        awaitState(repository) { it.accessToken != tokens.accessToken() }
    }

    @Test
    fun legacyAccountRefreshTokenIsMigrated() {
        val account = Account("legacy", app.getString(R.string.account_type))
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, "Full access_refresh", backend.issueTokens("1001").refreshToken())

        val state = awaitState(repository) { it.isAuthorized }
        assertTrue(state.refreshToken != null)
        assertEquals(0, accountManager.getAccountsByType(account.type).size)
    }
}
