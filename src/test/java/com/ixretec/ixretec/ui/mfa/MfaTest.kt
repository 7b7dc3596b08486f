package com.ixretec.ixretec.ui.mfa

import com.ixretec.ixretec.stopLaunched
import com.ixretec.ixretec.navController
import account.viewmodel.AccountViewModel
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.await
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import android.content.ClipboardManager
import org.robolectric.Shadows.shadowOf
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.viewModel
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.asLiveData
import auth.MfaState
import repositories.MultiFactorRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import backend.Backend
import backend.Totp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.api.model.AuthChallenge
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * MFA on MainActivity, tapped as its user does, for Kim (1004, enrolled, seeded secret and recovery codes) and Noor
 * (1005, not enrolled, in a community that requires MFA).
 */
@RunWith(RobolectricTestRunner::class)
class MfaTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /**
     * Kim's app as she signs in: signing in stamps no verification, so the app asks for it, its prompt's buttons taking
     * their actions once her factors have loaded.
     */
    private fun kimsPrompt(): MainActivity {
        val activity = launchSignedIn(backend, "1004")
        // Clear of the loading overlay, which takes the touches while the factors load.
        waitFor("the prompt's buttons") {
            activity.destination() == R.id.mfa && !activity.findViewById<View>(R.id.loading_overlay).isShown && listOf(R.id.secondary_button, R.id.tertiary_button)
                .all { activity.findViewById<View>(it)?.let { button -> button.isShown && button.hasOnClickListeners() } == true }
        }
        val mfa = AccountViewModel::class.java.getDeclaredField("mfaRepository").apply { isAccessible = true }
            .get(activity.viewModel) as MultiFactorRepository
        assertFalse("verified before any challenge", runBlocking { mfa.isVerificationFresh.first() })
        return activity
    }

    private fun verified(activity: MainActivity) =
        (activity.viewModel.authState.value as? AccountViewModel.AuthenticationState.LoggedIn)?.mfaState == MfaState.Approved

    @Test
    fun thePromptRefusesAWrongCodeAndPassesTheAuthenticatorsOne() {
        val activity = kimsPrompt()
        val input = activity.findViewById<TextInputLayout>(R.id.code_input)
        input.editText!!.setText("000000")
        // While the backend checks the code (held here by its lock), the loading overlay lies over the prompt.
        val overlay = activity.findViewById<View>(R.id.loading_overlay)
        val button = activity.findViewById<View>(R.id.secondary_button)
        fun rect(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
        synchronized(backend) {
            tap(button)
            waitFor("the overlay over the prompt") { overlay.isShown && rect(overlay).contains(rect(button)) }
        }
        waitFor("the code refused") { input.error == activity.getString(R.string.mfa_code_invalid) && !overlay.isShown }
        input.editText!!.setText(Totp.code("JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP", System.currentTimeMillis() / 1000))
        tap(activity.findViewById(R.id.secondary_button))
        waitFor("Kim verified") { verified(activity) }
    }

    @Test
    fun aRecoveryCodeVerifiesOnce() {
        val activity = kimsPrompt()
        val recovery = activity.getString(R.string.recovery_codes_label)
        tapView(activity.window.decorView, recovery)
        fun field() = activity.findViewById<TextInputLayout>(R.id.code_input)
            ?.takeIf { activity.destination() == R.id.recoveryCodeFragment && it.hint?.toString() == recovery }
        // The form's submit action comes with the recovery factor, which may land after the field shows
        waitFor("the recovery code form") { field() != null && activity.findViewById<View>(R.id.submit_button).hasOnClickListeners() }
        field()!!.editText!!.setText("33333-44444")
        tap(activity.findViewById(R.id.submit_button))
        waitFor("Kim verified") { verified(activity) }
        val viewModel = activity.viewModel<MFAViewModel>()
        val factor = settled(viewModel.recoveryFactor.asLiveData()) { it != null }!!
        assertEquals(AuthChallenge.Status.REJECTED, settled(viewModel.createChallenge(factor, "33333-44444")).data!!.status)
    }

    @Test
    fun aCommunityThatRequiresMfaPromptsOnLoginAndTheEnrolledCodePassesIt() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, "1005")
        val navController = activity.navController()
        await {
            navController.currentDestination?.id == R.id.mfa && activity.findViewById<View>(R.id.secondary_button)?.hasOnClickListeners() == true &&
                !activity.findViewById<View>(R.id.loading_overlay).isShown
        }
        tap(shown(activity.findViewById(R.id.secondary_button)))
        // The enrollment's buttons are enabled once the enrollment (and its secret) has arrived.
        await { navController.currentDestination?.id == R.id.enrollTOTPFragment && activity.findViewById<View>(R.id.cancel_button).isEnabled }
        // Open authenticator app hands the enrollment's otpauth URI to the authenticator, which shows the code.
        tap(shown(activity.findViewById(R.id.submit_button)))
        val uri = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("otpauth", uri.scheme)
        val code = Totp.code(uri.getQueryParameter("secret")!!, System.currentTimeMillis() / 1000)
        activity.findViewById<TextInputLayout>(R.id.code_input).editText!!.setText(code)
        tap(shown(activity.findViewById(R.id.cancel_button)))
        await {
            navController.currentDestination?.id == R.id.enrollmentSuccessFragment && verified(activity) &&
                activity.findViewById<View>(R.id.primary_button).isShown
        }
        // Copy puts the ten recovery codes on the clipboard.
        tap(shown(activity.findViewById(R.id.primary_button)))
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(10, clip.split(" ").size)
        tap(shown(activity.findViewById(R.id.action_button)))
        await { navController.currentDestination?.id == R.id.journal }
    }

    /** [view] once laid out on screen (frames are drawn as the clock moves on). */
    private fun shown(view: View): View = view.also { await { it.isShown && it.width > 0 } }
}
