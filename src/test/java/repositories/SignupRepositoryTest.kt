package repositories

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import app.messages.SignupRequestDao
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Sign-up confirmation, resend and cancel for Robin (1003), whose request 8001 awaits the mail. */
@RunWith(RobolectricTestRunner::class)
class SignupRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val token = backend.issueTokens("1003").accessToken()

    // Built as AppModule.provideRetrofit builds it, with a signed-in bearer token.
    private val api = Retrofit.Builder()
        .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().builder.create()))
        .client(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build()
        .create(SignupApi::class.java)
    private val repository = SignupRepository(api, Uncached, AppExecutors())

    @After
    fun stop() = backend.stop()

    private fun signupRequest(): JsonObject =
        backend.data().getAsJsonArray("signup_requests").map { it.asJsonObject }.first { it["id"].asString == "8001" }

    @Test
    fun theResentTokenConfirmsTheEmail() {
        val wrong = settled(repository.confirmEmail(EmailConfirmToken("confirm-0000")))
        assertEquals(Resource.ErrorType.SERVER_ERROR to "invalid_token", wrong.error!!.errorType to wrong.error!!.errorBody!!.error)
        assertEquals(Resource.Status.SUCCESS, settled(repository.resendConfirmation()).status)
        val mailed = backend.data().getAsJsonArray("mails").last().asJsonObject["token"].asString

        assertTrue(mailed != "confirm-8001")
        assertEquals(Resource.Status.SUCCESS, settled(repository.confirmEmail(EmailConfirmToken(mailed))).status)
        assertEquals("awaiting_request_accept", signupRequest()["status"].asString)
    }

    @Test
    fun cancelEndsTheSignupOnce() {
        assertTrue(runBlocking { repository.deleteSignupRequest("8001") }.isSuccessful)
        assertEquals("signup_canceled", signupRequest()["status"].asString)
        assertFalse(runBlocking { repository.deleteSignupRequest("8001") }.isSuccessful)
    }

    private fun <T> settled(live: LiveData<Resource<T>>): Resource<T> {
        live.observeForever { }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf { it.status != Resource.Status.LOADING }?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no answer: ${live.value}")
    }

    /** Confirm, resend and cancel leave the sign-up cache alone. */
    private object Uncached : SignupRequestDao() {
        override fun observeSignupRequests(): LiveData<List<SignupRequest>> = error("unused")
        override suspend fun getSignupRequest(id: String): SignupRequest? = error("unused")
        override fun insert(obj: SignupRequest) = error("unused")
        override fun insertVararg(vararg obj: SignupRequest) = error("unused")
        override fun update(obj: SignupRequest) = error("unused")
        override fun insertAll(obj: List<SignupRequest>) = error("unused")
        override suspend fun insertSuspend(vararg obj: SignupRequest) = error("unused")
        override fun clear() = error("unused")
    }
}
