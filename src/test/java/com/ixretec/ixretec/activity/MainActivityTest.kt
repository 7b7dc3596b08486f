package com.ixretec.ixretec.activity

import account.viewmodel.AccountViewModel
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import auth.AuthenticationRepository
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start of the app through MainActivity as the app opens it, against the backend stand-in:
 * routing by auth state and what the shell shows once an account is active.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun destination(activity: MainActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id

    private fun community(id: String): JsonObject = backend.data().getAsJsonArray("communities")
        .map { it.asJsonObject }.first { it["id"].asString == id }

    private fun prelaunch(vararg ids: String) = ids.forEach {
        community(it).getAsJsonObject("community_meta_data").addProperty("status", "prelaunch")
    }

    /** Stores a session for the account as AuthenticationRepository stores a finished sign-in. */
    private fun signIn(activity: MainActivity, accountId: String) {
        val tokens = backend.issueTokens(accountId)
        val config = AuthorizationServiceConfiguration(
            Uri.parse("${backend.url()}/oauth/authorize"), Uri.parse("${backend.url()}/oauth/access_token"),
        )
        val request = TokenRequest.Builder(config, activity.getString(R.string.app_client_id))
            .setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .setRefreshToken(tokens.refreshToken())
            .build()
        val response = TokenResponse.Builder(request)
            .setTokenType("Bearer")
            .setAccessToken(tokens.accessToken())
            .setRefreshToken(tokens.refreshToken())
            .setAccessTokenExpiresIn(3600L)
            .build()
        val repository = AccountViewModel::class.java.getDeclaredField("authRepository")
            .apply { isAccessible = true }.get(activity.viewModel) as AuthenticationRepository
        runBlocking { repository.updateAuthState(response, null) }
    }

    private fun dialogText(dialog: android.app.Dialog): String =
        buildString { collectText(dialog.window!!.decorView, this) }

    private fun collectText(view: android.view.View, out: StringBuilder) {
        if (view is TextView) out.append(view.text).append('\n')
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
    }

    @Test
    fun routesByAuthState() {
        prelaunch("3001")
        val activity = launch()
        waitFor("the login destination") { destination(activity) == R.id.loginFragment }
        signIn(activity, "1001")
        waitFor("the start destination of the active community") { destination(activity) == R.id.prelaunch_FR }
        activity.viewModel.logout()
        waitFor("the login destination after logout") { destination(activity) == R.id.loginFragment }
    }

    @Test
    fun welcomeDialogMarksTheTextRead() {
        prelaunch("3001")
        val activity = launch()
        signIn(activity, "1001")
        waitFor("the welcome dialog") {
            ShadowDialog.getShownDialogs().any { it.isShowing && "Welcome" in dialogText(it) }
        }
        val welcome = ShadowDialog.getShownDialogs().first { it.isShowing && "Welcome" in dialogText(it) } as AlertDialog
        welcome.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor("welcome/read") { backend.data().getAsJsonArray("welcome_read").any { it.asString == "1001" } }
    }
}
