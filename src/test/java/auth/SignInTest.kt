package auth

import com.ixretec.ixretec.await
import com.ixretec.ixretec.awaitState
import com.ixretec.ixretec.offMain
import kotlinx.coroutines.flow.first
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.R
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.semanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.waitForFrames
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.Backend
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.authRepository
import com.ixretec.ixretec.ui.login.NewLoginViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer

/**
 * Sign-in against the backend stand-in on the host the app's settings name (port 8089), from the login page's
 * Continue button on MainActivity as its user taps it. The test plays the browser only.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as a device measures them: a finger finds a word where it shows
class SignInTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    // The login page's spinner runs for ever: frames are drawn only as the clock moves on
    init { ShadowChoreographer.setPaused(true) }
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val repository = activity.authRepository()
    private val viewModel = activity.viewModel<NewLoginViewModel>()

    // Destroyed, so its login page's spinner (shown on after a failed exchange) stops: left running, it keeps asking for
    // frames on the main looper, which the next classes sharing this sandbox run unpaused, each at once, without end.
    @After
    fun stop() {
        controller.destroy()
        backend.stop()
    }

    @Test
    fun loginEndsSignedInWithTheTokensStored() {
        signIn()
        val state = awaitState(repository) { it.isAuthorized }
        await { viewModel.isLoggedIn.value } // the view model maps the stored state on the main looper
        assertTrue(state.accessToken != null && state.refreshToken != null)
    }

    @Test
    fun aWrongOrUsedCodeFailsTheLogin() {
        val code = signIn()
        awaitState(repository) { it.isAuthorized }
        // Signed in, the app leaves the login page; then the session ends
        await { activity.destination() != R.id.loginFragment }
        runBlocking { repository.clearAuthState() }
        assertFalse(awaitState(repository) { true }.isAuthorized)

        // Signing in again, the browser hands back the code already used
        signIn(code)
        val state = awaitState(repository) { it.authorizationException != null }
        assertEquals("invalid_grant", state.authorizationException!!.error)
        assertFalse(state.isAuthorized)
        await { !viewModel.isLoggedIn.value }
    }

    @Test
    fun anAccountWithoutACompanyLandsOnItsOwnPageWhoseLogoutLogsOut() {
        // Lou (1007) has no company and no environment: the active company is the accountless id
        backend.signInAs("1007")
        signIn()
        await { activity.destination() == R.id.accountless_FR && activity.findViewById<View?>(R.id.button)?.let { it.isShown && it.isLaidOut } == true }
        assertEquals(activity.getString(R.string.message_this_account_has_no_company), activity.findViewById<TextView>(R.id.caption).text.toString())
        tap(activity.findViewById(R.id.button))
        await { activity.destination() == R.id.loginFragment }
        assertFalse(awaitState(repository) { true }.isAuthorized)
    }

    /**
     * Taps the login page's Continue and plays the browser: follows the authorization request the app starts to the
     * sign-in page (the backend) and hands its redirect back to the app, carrying [code] in place of the page's when
     * given. Gives the code the page issued.
     */
    private fun signIn(code: String? = null): String {
        val label = activity.getString(R.string.edit_continue)
        // The page's button, once laid out (frames are drawn as the clock moves on), on a new page: the page of the sign-in
        // before, its spinner running for ever, may still show a moment after the app has come back to its login destination
        waitForFrames("the login page") {
            activity.destination() == R.id.loginFragment && !viewModel.isLoggedIn.value &&
                semanticsNodes().any { label in labels(it) && it.boundsInWindow.width > 0 } &&
                semanticsNodes().none { SemanticsProperties.ProgressBarRangeInfo in it.config }
        }
        tapText(label)
        // The sign-in page's request (Robolectric also lists the app's other starts and the redirect's, which asks for no result)
        // (started once the app has built it, as the clock moves on)
        lateinit var request: ShadowActivity.IntentForResult
        await {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.requestCode >= 0 && it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
                ?.also { request = it } != null
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data!!
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val issued = Uri.parse(connection.getHeaderField("Location"))
        val redirect = issued.buildUpon().clearQuery().apply {
            issued.queryParameterNames.forEach { appendQueryParameter(it, if (it == "code" && code != null) code else issued.getQueryParameter(it)) }
        }.build()
        val receiver = Robolectric.buildActivity(
            RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)
        ).create()
        management.newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
        val result = shadowOf(management.get())
        assertNull(AuthorizationException.fromIntent(result.resultIntent))
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
        // The app exchanges the code while the clock moves on
        await { offMain { runBlocking { repository.authStateFlow.first() } }.let { it.isAuthorized || it.authorizationException != null } }
        return issued.getQueryParameter("code")!!
    }
}
