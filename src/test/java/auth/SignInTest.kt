package auth

import com.ixretec.ixretec.await
import com.ixretec.ixretec.awaitState
import com.ixretec.ixretec.viewModel
import android.content.Intent
import android.net.Uri
import backend.Backend
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.authRepository
import com.ixretec.ixretec.ui.login.NewLoginViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in against the backend stand-in on the host the app's settings name (port 8089), through the
 * login view model and AuthenticationRepository as the app's Hilt graph builds them for MainActivity.
 * The test plays the browser only.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val repository = activity.authRepository()
    private val viewModel = activity.viewModel<NewLoginViewModel>()

    @After
    fun stop() = backend.stop()

    @Test
    fun loginEndsSignedInWithTheTokensStored() {
        viewModel.onAuthResponse(redirectFromSignInPage(), null)
        val state = awaitState(repository) { it.isAuthorized }
        await { viewModel.isLoggedIn.value } // the view model maps the stored state on the main looper
        assertTrue(state.accessToken != null && state.refreshToken != null)
    }

    @Test
    fun aWrongOrUsedCodeFailsTheLogin() {
        val redirect = redirectFromSignInPage()
        viewModel.onAuthResponse(redirect, null)
        awaitState(repository) { it.isAuthorized }
        runBlocking { repository.clearAuthState() }
        assertFalse(awaitState(repository) { true }.isAuthorized)

        viewModel.onAuthResponse(redirect, null)
        val state = awaitState(repository) { it.authorizationException != null }
        assertEquals("invalid_grant", state.authorizationException!!.error)
        assertFalse(state.isAuthorized)
        await { !viewModel.isLoggedIn.value }
    }

    /** Takes the request the app starts, gets the sign-in page's redirect, hands it back. */
    private fun redirectFromSignInPage(): AuthorizationResponse {
        val intent = viewModel.createAuthorizationIntent(viewModel.createCustomTabsBuilder().build())
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data!!
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        val receiver = Robolectric.buildActivity(
            RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)
        ).create()
        management.newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
        val result = shadowOf(management.get()).resultIntent
        assertNull(AuthorizationException.fromIntent(result))
        return AuthorizationResponse.fromIntent(result)!!
    }
}
