package auth

import com.ixretec.ixretec.awaitState
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.waitFor
import android.accounts.Account
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AuthModule
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.authRepository
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The stored session against the backend stand-in on the host the app's settings name (port 8089),
 * through MainActivity and its AuthenticationRepository as the app's Hilt graph builds them.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val config = AuthModule.createServiceConfig(app)
    private val accountManager = AuthModule.getAccountManager(app)

    @After
    fun stop() = backend.stop()

    @Test
    fun theAppsCallsRefreshAnExpiredTokenOfAStateWithoutItsAuthorization() {
        val tokens = backend.issueTokens("1001")
        val stored = TokenResponse.Builder(
            TokenRequest.Builder(config, AuthModule.getClientId(app))
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(tokens.refreshToken())
                .build()
        ).setAccessToken(tokens.accessToken()).setAccessTokenExpirationTime(0L).setRefreshToken(tokens.refreshToken()).build()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { activity.authRepository().updateAuthState(AuthState(config).apply { update(stored, null) }) }

        // The app's API calls pass its auth interceptor, which refreshes the token first.
        awaitState(activity.authRepository()) { it.accessToken != tokens.accessToken() }
        waitFor("the start tab") { activity.destination() == R.id.journal }
    }

    @Test
    fun legacyAccountRefreshTokenIsMigrated() {
        val account = Account("legacy", app.getString(R.string.account_type))
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, "Full access_refresh", backend.issueTokens("1001").refreshToken())

        val repository = Robolectric.buildActivity(MainActivity::class.java).setup().get().authRepository()
        val state = awaitState(repository) { it.isAuthorized }
        assertTrue(state.refreshToken != null)
        // The legacy account is removed once its token has been tried, which may end after the new state is stored
        waitFor("the legacy account removed") { accountManager.getAccountsByType(account.type).isEmpty() }
    }
}
