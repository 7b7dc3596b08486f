/*
 * Exercises Salto sign-in, phone registration and unlocking on the view models that the launched
 * MainActivity holds, with the Backend serving the HTTP endpoints. The Backend starts when the
 * test class is constructed. The activity, the login view model and the repository are lazy, so
 * the activity launches only when a test first touches one of them. signIn puts a token response
 * straight into the repository, with no browser step, and registerThisPhone then drives the login
 * view model to a final state. Tests read the Backend's JSON data to see what the app stored
 * there.
 */
package com.ixretec.ixretec.elsanix

import com.ixretec.ixretec.stopLaunched
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import backend.Backend
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.elsanix.ui.lock.SaltoLockState
import com.ixretec.ixretec.elsanix.ui.lock.SaltoLockViewModel
import com.ixretec.ixretec.elsanix.ui.login.RegistrationState
import com.ixretec.ixretec.elsanix.ui.login.SaltoLoginViewModel
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.waitFor
import elsanix.repositories.SaltoRepository
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/**
 * Salto KS for Alex (1001), on the view models and their SaltoRepository as the app's Hilt graph builds
 * them: the Salto KS cloud and the app backend as the stand-in serves them on the hosts the app's
 * settings name, the lock SDK as its stand-in answers.
 */
@RunWith(RobolectricTestRunner::class)
class SaltoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    /**
     * Built from the same issuer URL that NetworkModule takes from the app's settings, so the
     * token request below names the app's own service config.
     */
    private val config = NetworkModule.createServiceConfig(NetworkModule.getIssuerUrl(app))
    private val activity by lazy { launchSignedIn(backend, "1001") }
    private val login by lazy { activity.viewModel<SaltoLoginViewModel>() }
    private val repository by lazy {
        // The repository is a private field of SaltoLoginViewModel, so it is read by reflection.
        // Renaming that field breaks every test here.
        SaltoLoginViewModel::class.java.getDeclaredField("repository").apply { isAccessible = true }.get(login) as SaltoRepository
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /**
     * By default the token is one the Backend itself issued for account 1001, so requests made
     * with it are accepted. The request exists only so TokenResponse.Builder has a grant type and
     * refresh token to refer to. The expiry is set one hour ahead so the stored state counts as
     * authorized.
     */
    private fun signIn(accessToken: String = backend.issueTokens("1001").accessToken()) = runBlocking {
        val request = TokenRequest.Builder(config, app.getString(R.string.salto_client_id))
            .setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh").build()
        repository.updateAuthState(TokenResponse.Builder(request).setAccessToken(accessToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build(), null)
    }

    private fun registerThisPhone(): RegistrationState.Activated {
        // Resets to Idle first, so the wait below can't be met by the final state of an earlier
        // registration.
        login.state.value = RegistrationState.Idle
        login.getSaltoDeviceData()
        waitFor("the registration") { login.state.value.let { it is RegistrationState.Activated || it == RegistrationState.Failed } }
        // A Failed state also ends the wait, and the cast then throws, which fails the test.
        return login.state.value as RegistrationState.Activated
    }

    private fun saltoUserId() = backend.data().getAsJsonArray("accounts")
        .map { it.asJsonObject }.first { it["id"].asString == "1001" }["salto_user_id"]?.asString

    @Test
    fun signingInRegistersThisPhoneOnceSavesItsMobileKeyAndLinksTheSaltoUser() {
        signIn()
        val first = registerThisPhone()
        // The activated device must equal the one the repository persisted as its digital key.
        assertEquals(first.device, runBlocking { repository.digitalKey.first() })
        // Asks the Backend's /v1.1/me endpoint, using the repository's own access token, which
        // user id the link should carry.
        val me = URL("${backend.url()}/v1.1/me").openConnection().run {
            setRequestProperty("Authorization", "Bearer ${runBlocking { repository.authState.first().accessToken }}")
            JsonParser.parseString(getInputStream().reader().readText()).asJsonObject
        }
        waitFor("the link") { saltoUserId() != null }
        assertEquals(me["id"].asString, saltoUserId())
        // A second sign-in finds this phone and renews its certificate instead of adding another.
        val second = registerThisPhone()
        // The same device id on the second registration shows the existing device was renewed. The
        // list size of one shows no duplicate was added.
        assertEquals(first.device.device.id, second.device.device.id)
        assertEquals(1, runBlocking { repository.getDeviceList() }.size)
        // The home screen's logout unlinks the Salto KS user.
        runBlocking { repository.updateUserData() }
        assertNull(saltoUserId())
    }

    @Test
    fun aRejectedTokenDropsTheSaltoSignIn() = runBlocking {
        // The Backend doesn't know this token, yet the local state still counts as authorized
        // until a request is answered with 401.
        signIn("unknown-token")
        assertTrue(repository.authState.first().isAuthorized)
        // The 401 reaches the caller as a retrofit HttpException. By the time it does, the
        // repository has already dropped its authorization.
        val failure = runCatching { repository.getDeviceList() }.exceptionOrNull()
        assertEquals(401, (failure as HttpException).code())
        assertFalse(repository.authState.first().isAuthorized)
    }

    @Test
    fun unlockShowsTheSdkAnswer() {
        signIn()
        registerThisPhone()
        val viewModel = activity.viewModel<SaltoLockViewModel>()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        // With Bluetooth off, openLock ends in the Bluetooth error string without scanning.
        shadowOf(adapter).setEnabled(false)
        viewModel.openLock()
        waitFor("the unlock answer") { viewModel.getState.value is SaltoLockState.Failure }
        assertEquals(SaltoLockState.Failure(R.string.access_bluetooth_error_title), viewModel.getState.value)

        // With Bluetooth on, no lock answers the scan: JustIN's 410 (no lock found).
        shadowOf(adapter).setEnabled(true)
        viewModel.openLock()
        waitFor("the scan") { viewModel.getState.value == SaltoLockState.Opening }
        // The main looper is paused, so its clock is moved on ten seconds to let the scan end with
        // no lock found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(SaltoLockState.Failure(R.string.unable_to_open_lock), viewModel.getState.value)
    }
}
