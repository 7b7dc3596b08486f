package com.ixretec.ixretec.elsanix

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.di2.AuthModule
import app.di2.NetworkModule
import app.storage.UserPreferencesSerializer
import backend.Backend
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.elsanix.api.RetrofitAuthInterceptor
import com.ixretec.ixretec.elsanix.ui.lock.SaltoLockState
import com.ixretec.ixretec.elsanix.ui.lock.SaltoLockViewModel
import com.ixretec.ixretec.elsanix.ui.login.RegistrationState
import com.ixretec.ixretec.elsanix.ui.login.SaltoLoginViewModel
import elsanix.repositories.SaltoRepository
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Salto KS for Alex (1001), on the repository as NetworkModule builds its parts: the Salto KS cloud
 * and the app backend as the stand-in serves them on the hosts the app's settings name, the lock
 * SDK as its stand-in answers.
 */
@RunWith(RobolectricTestRunner::class)
class SaltoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val gson = ConfiguredGsonBuilder().builder.create()
    private val config = NetworkModule.createServiceConfig(NetworkModule.getIssuerUrl(app))
    private val authService = NetworkModule.createAuthService(app)
    private val dataStore = DataStoreFactory.create(
        UserPreferencesSerializer(gson),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    ) { File(app.filesDir, "dataStore") }
    private val backendApi = Retrofit.Builder()
        .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor {
            val token = backend.issueTokens("1001").accessToken()
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build()
    private val repository = SaltoRepository(
        dataStore, config,
        NetworkModule.createDeviceService(NetworkModule.createRetrofit(app, RetrofitAuthInterceptor(dataStore, authService))),
        NetworkModule.createSaltoService(backendApi), NetworkModule.getDeviceId(app),
        NetworkModule.createSaltoSdk(app, AuthModule.getApiKey(app)), gson,
    )

    @After
    fun stop() = backend.stop()

    private fun signIn(accessToken: String = backend.issueTokens("1001").accessToken()) = runBlocking {
        val request = TokenRequest.Builder(config, app.getString(R.string.salto_client_id))
            .setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh").build()
        repository.updateAuthState(TokenResponse.Builder(request).setAccessToken(accessToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build(), null)
    }

    private fun <T> await(what: String, read: () -> T, done: (T) -> Boolean): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun registerThisPhone(): RegistrationState.Activated {
        val viewModel = SaltoLoginViewModel(repository, authService, NetworkModule.createAuthRequest(app, config), NetworkModule.getDeviceId(app))
        viewModel.getSaltoDeviceData()
        return await("the registration", { viewModel.state.value }) { it is RegistrationState.Activated || it == RegistrationState.Failed }
            as RegistrationState.Activated
    }

    private fun saltoUserId() = backend.data().getAsJsonArray("accounts")
        .map { it.asJsonObject }.first { it["id"].asString == "1001" }["salto_user_id"]?.asString

    @Test
    fun signingInRegistersThisPhoneOnceSavesItsMobileKeyAndLinksTheSaltoUser() {
        signIn()
        val first = registerThisPhone()
        assertEquals(first.device, runBlocking { repository.digitalKey.first() })
        val me = URL("${backend.url()}/v1.1/me").openConnection().run {
            setRequestProperty("Authorization", "Bearer ${runBlocking { repository.authState.first().accessToken }}")
            JsonParser.parseString(getInputStream().reader().readText()).asJsonObject
        }
        assertEquals(me["id"].asString, await("the link", ::saltoUserId) { it != null })
        // A second sign-in finds this phone and renews its certificate instead of adding another.
        val second = registerThisPhone()
        assertEquals(first.device.device.id, second.device.device.id)
        assertEquals(1, runBlocking { repository.getDeviceList() }.size)
        // The home screen's logout unlinks the Salto KS user.
        runBlocking { repository.updateUserData() }
        assertNull(saltoUserId())
    }

    @Test
    fun aRejectedTokenDropsTheSaltoSignIn() = runBlocking {
        signIn("unknown-token")
        assertTrue(repository.authState.first().isAuthorized)
        val failure = runCatching { repository.getDeviceList() }.exceptionOrNull()
        assertEquals(401, (failure as HttpException).code())
        assertFalse(repository.authState.first().isAuthorized)
    }

    @Test
    fun unlockShowsTheSdkAnswer() {
        signIn()
        registerThisPhone()
        val viewModel = SaltoLockViewModel(repository)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        shadowOf(adapter).setEnabled(false)
        viewModel.openLock()
        assertEquals(SaltoLockState.Failure(R.string.access_bluetooth_error_title),
            await("the unlock answer", { viewModel.getState.value }) { it is SaltoLockState.Failure })

        // With Bluetooth on, no lock answers the scan: JustIN's 410 (no lock found).
        shadowOf(adapter).setEnabled(true)
        viewModel.openLock()
        await("the scan", { viewModel.getState.value }) { it == SaltoLockState.Opening }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(SaltoLockState.Failure(R.string.unable_to_open_lock), viewModel.getState.value)
    }
}
