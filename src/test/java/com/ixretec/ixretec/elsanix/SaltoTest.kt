package com.ixretec.ixretec.elsanix

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.core.net.toUri
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.storage.UserPreferencesSerializer
import backend.Backend
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.elsanix.api.DeviceService
import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey
import com.ixretec.ixretec.elsanix.api.RetrofitAuthInterceptor
import com.ixretec.ixretec.elsanix.api.SaltoService
import com.myclay.claysdk.api.ActionResult
import com.myclay.claysdk.api.SaltoSdkFactory
import com.myclay.claysdk.api.UnlockListener
import com.myclay.claysdk.api.error.ClayException
import com.myclay.claysdk.api.error.ErrorCode
import elsanix.repositories.SaltoRepository
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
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
import util.DeviceIdentity

/**
 * Salto KS for Alex (1001): the Salto KS cloud and the app backend as the stand-in serves them on
 * the hosts the app's settings name, the lock SDK as its stand-in answers.
 */
@RunWith(RobolectricTestRunner::class)
class SaltoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val gson = ConfiguredGsonBuilder().builder.create()
    private val issuer = app.getString(R.string.salto_issuer_url)
    private val config = AuthorizationServiceConfiguration(
        "$issuer/connect/authorize".toUri(), "$issuer/connect/token".toUri(), null, "$issuer/connect/endsession".toUri()
    )
    private val dataStore = DataStoreFactory.create(
        UserPreferencesSerializer(gson),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    ) { File(app.filesDir, "dataStore") }
    private val deviceService = Retrofit.Builder()
        .baseUrl(app.getString(R.string.salto_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor(RetrofitAuthInterceptor(dataStore, AuthorizationService(app))).build())
        .build().create(DeviceService::class.java)
    private val saltoService = Retrofit.Builder()
        .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor {
            val token = backend.issueTokens("1001").accessToken()
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build().create(SaltoService::class.java)
    private val deviceUuid = DeviceIdentity.get(app)
    private val repository = SaltoRepository(
        dataStore, config, deviceService, saltoService, deviceUuid,
        SaltoSdkFactory.create(app, "sdk-key", deviceUuid)!!, gson,
    )

    @After
    fun stop() = backend.stop()

    private fun signIn(accessToken: String) = runBlocking {
        val request = TokenRequest.Builder(config, app.getString(R.string.salto_client_id))
            .setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh").build()
        repository.updateAuthState(TokenResponse.Builder(request).setAccessToken(accessToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build(), null)
    }

    private fun saltoUserId() = backend.data().getAsJsonArray("accounts")
        .map { it.asJsonObject }.first { it["id"].asString == "1001" }["salto_user_id"]?.asString

    @Test
    fun registersThisPhoneFetchesItsMobileKeyAndLinksTheSaltoUser() = runBlocking {
        signIn(backend.issueTokens("1001").accessToken())
        assertTrue(repository.getDeviceList().isEmpty())

        val device = repository.registerDevice()
        assertEquals(listOf(device.id), repository.getDeviceList().map { it.id })
        assertEquals(deviceUuid, repository.getDeviceList().single().deviceUid)
        assertTrue(repository.getMobileKey2(device.id).mobileKey.isNotEmpty())
        assertEquals(device.id, repository.updateCertificate(device.id).id)

        // The home screen links the Salto KS user once a key is saved, and its logout unlinks it.
        repository.registerUserId()
        val me = JsonParser.parseString(URL("${backend.url()}/v1.1/me").openConnection().run {
            setRequestProperty("Authorization", "Bearer ${repository.authState.first().accessToken}")
            getInputStream().reader().readText()
        }).asJsonObject
        assertEquals(me["id"].asString, saltoUserId())
        repository.updateUserData()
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
    fun unlockReportsTheSdkAnswer() {
        signIn(backend.issueTokens("1001").accessToken())
        val key = runBlocking {
            val device = repository.registerDevice()
            val saved = repository.getDeviceList().single()
            repository.saveElsaNixDevice(DeviceWithMobileKey(saved, repository.getMobileKey2(device.id)))
            repository.digitalKey.first()!!
        }
        val errors = mutableListOf<Int>()
        val listener = object : UnlockListener {
            override fun onConnected() = Unit
            override fun onFinish(actionResult: ActionResult, syncErrorMessage: String?) = Unit
            override fun onError(exception: ClayException) {
                errors += exception.errorCode
            }
        }
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        shadowOf(adapter).setEnabled(false)
        repository.unlockWithMobileKey(key, listener)
        assertEquals(listOf(ErrorCode.BLUETOOTH_FEATURE_NOT_INITIALIZED.code), errors)

        // With Bluetooth on, no lock answers the scan: JustIN's 410 (no lock found).
        shadowOf(adapter).setEnabled(true)
        repository.unlockWithMobileKey(key, listener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(410, errors.last())
    }
}
