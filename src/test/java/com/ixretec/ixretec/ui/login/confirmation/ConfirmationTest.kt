package com.ixretec.ixretec.ui.login.confirmation

import account.viewmodel.AccountViewModel
import com.ixretec.ixretec.await
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The sign-up status page on MainActivity for Robin (1003), signed in by the app from a legacy
 * account, whose request 8001 awaits the mailed token (confirm-8001), opened from the mailed link.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the instance is built, so the port is already taken before launch runs.
     */
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() = backend.stop()

    /** Robin's app, signed in from the legacy account. */
    private fun launch(): ActivityController<MainActivity> {
        // The account uses the app's own account type string.
        val legacy = Account("legacy", app.getString(R.string.account_type))
        AccountManager.get(app).addAccountExplicitly(legacy, null, null)
        // The stored refresh token is one the backend issued for account 1003, so the session that
        // follows is that account's.
        AccountManager.get(app).setAuthToken(legacy, "Full access_refresh", backend.issueTokens("1003").refreshToken())
        // With the choreographer paused, frames are drawn only as the clock advances rather than
        // on every looper pass.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Links are only sent once the app is signed in; before that, authState is not LoggedIn.
        await { controller.get().viewModel.authState.value is AccountViewModel.AuthenticationState.LoggedIn }
        return controller
    }

    private fun link(token: String) = Intent(Intent.ACTION_VIEW, Uri.parse("ixretec://signup/confirm?token=$token"))

    @Test
    fun afterAWrongLinkTheRightOneConfirms() {
        // A wrong token must fail without changing the request, and the resent mail's token must
        // then succeed.
        val controller = launch()
        controller.newIntent(link("wrong-token"))
        await { app.getString(R.string.confirmation_email_confirm_fail) in text(controller.get().window.decorView) }
        assertEquals("awaiting_email_confirm", status())
        tapView(controller.get().window.decorView, app.getString(R.string.confirmation_resend_email))
        await { app.getString(R.string.confirmation_email_resent) in text(controller.get().window.decorView) }
        // last() takes the newest mail, the one the resend produced.
        controller.newIntent(link(backend.data().getAsJsonArray("mails").last().asJsonObject["token"].asString))
        await { status() == "awaiting_request_accept" }
    }

    @Test
    fun theMailedTokenMovesTheRequestOnAndCancelEndsItAndTheSession() {
        val controller = launch()
        val activity = controller.get()
        controller.newIntent(link("confirm-8001"))
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // primaryNavigationFragment is the nav host's current destination.
        await { navHost.childFragmentManager.primaryNavigationFragment is ConfirmationFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as ConfirmationFragment

        await {
            // The page's subtitle and the backend status must both agree before the test moves on.
            page.view?.findViewById<TextView>(R.id.subtitle_text)?.text == app.getString(R.string.confirmation_awaiting_request_accept_title) &&
                status() == "awaiting_request_accept"
        }
        // Taps the view reading onboarding_PasswordFragment_recoverBtn, which here opens an
        // AlertDialog.
        tapView(page.requireView(), app.getString(R.string.onboarding_PasswordFragment_recoverBtn))
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        val ok = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        await { ok.isShown && ok.width > 0 } // laid out, as frames are drawn while the clock moves on
        tap(ok)
        // Cancelling must both close the request on the backend and end the session.
        await { status() == "signup_canceled" && activity.viewModel.authState.value is AccountViewModel.AuthenticationState.LoggedOut }
    }

    /**
     * first throws if no request has id 8001.
     */
    private fun status() = backend.data().getAsJsonArray("signup_requests").map { it.asJsonObject }
        .first { it["id"].asString == "8001" }["status"].asString
}
