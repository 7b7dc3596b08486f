package com.ixretec.ixretec.ui.mfa

import com.ixretec.ixretec.navController
import account.viewmodel.AccountViewModel
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.await
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.test.core.app.ApplicationProvider
import app.storage.UserPreferencesSerializer
import auth.MfaState
import backend.Backend
import backend.Totp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.services.MultiFactorApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import repositories.MultiFactorRepository
import retrofit2.Retrofit

/**
 * MFA for Kim (1004, enrolled, seeded secret and recovery codes), Alex (1001, not enrolled) and Noor
 * (1005, not enrolled, in a community that requires MFA).
 */
@RunWith(RobolectricTestRunner::class)
class MfaTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val gson = ConfiguredGsonBuilder().builder.create()
    private val dataStore = DataStoreFactory.create(
        UserPreferencesSerializer(gson),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    ) { File(app.filesDir, "dataStore") }

    @After
    fun stop() = backend.stop()

    // The API as AppModule builds it, signed in as the account.
    private fun repositoryFor(accountId: String): MultiFactorRepository {
        val token = backend.issueTokens(accountId).accessToken()
        val api = Retrofit.Builder()
            .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .client(OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .build()
            .create(MultiFactorApi::class.java)
        return MultiFactorRepository(api, app.getString(R.string.app_name), dataStore)
    }

    @Test
    fun verifyRejectsAWrongCodeAndApprovesTheAuthenticatorsOne() {
        val viewModel = MFAViewModel(repositoryFor("1004"))
        val factor = first(viewModel.totpFactor.asLiveData())!!
        assertEquals(AuthChallenge.Status.REJECTED, settled(viewModel.createChallenge(factor, "000000")).data!!.status)
        val code = Totp.code("JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP", System.currentTimeMillis() / 1000)
        assertEquals(AuthChallenge.Status.APPROVED, settled(viewModel.createChallenge(factor, code)).data!!.status)
    }

    @Test
    fun aRecoveryCodeVerifiesOnce() {
        val viewModel = MFAViewModel(repositoryFor("1004"))
        val factor = first(viewModel.recoveryFactor.asLiveData())!!
        assertEquals(AuthChallenge.Status.APPROVED, settled(viewModel.createChallenge(factor, "33333-44444")).data!!.status)
        assertEquals(AuthChallenge.Status.REJECTED, settled(viewModel.createChallenge(factor, "33333-44444")).data!!.status)
    }

    @Test
    fun enrollmentThenRecoveryCodes() {
        val repository = repositoryFor("1001")
        val enrollment = MfaEnrollmentViewModel(repository)
        val params = first(enrollment.enrollment.asLiveData()) { it.status != Resource.Status.LOADING }!!.data!!.enrollmentParams
        val secret = Uri.parse(params.qrCodeUri).getQueryParameter("secret")!!
        val code = Totp.code(secret, System.currentTimeMillis() / 1000)
        assertEquals(AuthFactor.Status.VERIFIED, settled(enrollment.verifyFactor(code)).data!!.status)

        val codes = first(EnrollmentSuccessViewModel(repository).recoveryCodes.asLiveData())!!
        assertEquals(10, codes.size)
    }


    @Test
    fun aCommunityThatRequiresMfaPromptsOnLoginAndTheEnrolledCodePassesIt() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, "1005")
        val navController = activity.navController()
        await { navController.currentDestination?.id == R.id.mfa && activity.findViewById<View>(R.id.secondary_button) != null }
        activity.findViewById<View>(R.id.secondary_button).performClick()
        // The enrollment's button is enabled once the enrollment (and its secret) has arrived.
        await { navController.currentDestination?.id == R.id.enrollTOTPFragment && activity.findViewById<View>(R.id.cancel_button).isEnabled }
        val factor = backend.data().getAsJsonArray("mfa_factors").map { it.asJsonObject }.last { it["account"].asString == "1005" }
        val code = Totp.code(factor["secret"].asString, System.currentTimeMillis() / 1000)
        activity.findViewById<TextInputLayout>(R.id.code_input).editText!!.setText(code)
        activity.findViewById<View>(R.id.cancel_button).performClick()
        await {
            navController.currentDestination?.id == R.id.enrollmentSuccessFragment &&
                (activity.viewModel.authState.value as? AccountViewModel.AuthenticationState.LoggedIn)?.mfaState == MfaState.Approved
        }
        activity.findViewById<View>(R.id.action_button).performClick()
        await { navController.currentDestination?.id == R.id.chats }
    }

    private fun <T> first(live: LiveData<T>, done: (T) -> Boolean = { it != null }): T? {
        live.observeForever { }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf(done)?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no answer: ${live.value}")
    }
}
