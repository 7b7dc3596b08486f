/*
 * Signs in as account 1003 against Backend and takes the SignUpConfirmationViewModel. Confirm,
 * resend and cancel are checked against the backend's JSON: the last mail's token and the status
 * of signup request 8001. The repository is read by reflection, and its suspend calls run in
 * runBlocking.
 */
package repositories

import com.ixretec.ixretec.stopLaunched
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.viewModel
import confirmation.SignUpConfirmationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up confirmation, resend and cancel for Robin (1003), whose request 8001 awaits the mail, through the
 * confirmation view model and its SignupRepository as the app's Hilt graph builds them.
 */
@RunWith(RobolectricTestRunner::class)
class SignupRepositoryTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /**
     * Reads request 8001 from the backend's live data, so its status reflects every call made
     * before the read.
     */
    private fun signupRequest(): JsonObject =
        backend.data().getAsJsonArray("signup_requests").map { it.asJsonObject }.first { it["id"].asString == "8001" }

    @Test
    fun theResentTokenConfirmsTheEmail() {
        val confirmation = launchSignedIn(backend, "1003").viewModel<SignUpConfirmationViewModel>()
        // A wrong token fails with SERVER_ERROR, and the body's error is "invalid_token".
        val wrong = settled(confirmation.confirmEmail("confirm-0000"))
        assertEquals(Resource.ErrorType.SERVER_ERROR to "invalid_token", wrong.error!!.errorType to wrong.error!!.errorBody!!.error)
        assertEquals(Resource.Status.SUCCESS, settled(confirmation.resendConfirmation()).status)
        // The token comes from the last mail the backend recorded, which the resend sent.
        val mailed = backend.data().getAsJsonArray("mails").last().asJsonObject["token"].asString

        // Resending issues a token that differs from "confirm-8001".
        assertTrue(mailed != "confirm-8001")
        assertEquals(Resource.Status.SUCCESS, settled(confirmation.confirmEmail(mailed)).status)
        // Confirming moves the request to awaiting_request_accept.
        assertEquals("awaiting_request_accept", signupRequest()["status"].asString)
    }

    @Test
    fun aCanceledSignupCantBeCanceledAgain() {
        val confirmation = launchSignedIn(backend, "1003").viewModel<SignUpConfirmationViewModel>()
        // Reflection on "signUpRepository"; renaming that field breaks this test.
        val repository = SignUpConfirmationViewModel::class.java.getDeclaredField("signUpRepository")
            .apply { isAccessible = true }.get(confirmation) as SignupRepository
        // The first delete succeeds; a second delete of the same request fails.
        assertTrue(runBlocking { repository.deleteSignupRequest("8001") }.isSuccessful)
        assertFalse(runBlocking { repository.deleteSignupRequest("8001") }.isSuccessful)
    }
}
