package com.ixretec.ixretec.ui.mfa

import com.ixretec.ixretec.navController
import account.viewmodel.AccountViewModel
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.await
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.viewModel
import android.net.Uri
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
import com.ixretec.ixretec.api.model.AuthFactor
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * MFA for Kim (1004, enrolled, seeded secret and recovery codes), Alex (1001, not enrolled) and Noor
 * (1005, not enrolled, in a community that requires MFA).
 */
@RunWith(RobolectricTestRunner::class)
class MfaTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() = backend.stop()

    @Test
    fun verifyRejectsAWrongCodeAndApprovesTheAuthenticatorsOne() {
        val viewModel = launchSignedIn(backend, "1004").viewModel<MFAViewModel>()
        val factor = settled(viewModel.totpFactor.asLiveData()) { it != null }!!
        assertEquals(AuthChallenge.Status.REJECTED, settled(viewModel.createChallenge(factor, "000000")).data!!.status)
        val code = Totp.code("JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP", System.currentTimeMillis() / 1000)
        assertEquals(AuthChallenge.Status.APPROVED, settled(viewModel.createChallenge(factor, code)).data!!.status)
    }

    @Test
    fun aRecoveryCodeVerifiesOnce() {
        // Signing in stamps Kim's verification; once stale (a month on) the app asks again after sign-in,
        // and she takes the prompt's recovery code button.
        val activity = launchSignedIn(backend, "1004")
        val mfa = AccountViewModel::class.java.getDeclaredField("mfaRepository").apply { isAccessible = true }
            .get(activity.viewModel) as MultiFactorRepository
        waitFor("the sign-in's verification stamp") { runBlocking { mfa.isVerificationFresh.first() } }
        runBlocking { mfa.clearLastVerificationTime() }
        val recovery = activity.getString(R.string.recovery_codes_label)
        // The prompt's recovery button gets its action once the factor has loaded
        waitFor("the prompt's buttons") { activity.destination() == R.id.mfa && activity.findViewById<View>(R.id.tertiary_button)?.let { it.isShown && it.hasOnClickListeners() } == true }
        tapView(activity.window.decorView, recovery)
        fun field() = activity.findViewById<TextInputLayout>(R.id.code_input)
            ?.takeIf { activity.destination() == R.id.recoveryCodeFragment && it.hint?.toString() == recovery }
        // The form's submit action comes with the recovery factor, which may land after the field shows
        waitFor("the recovery code form") { field() != null && activity.findViewById<View>(R.id.submit_button).hasOnClickListeners() }
        field()!!.editText!!.setText("33333-44444")
        tapView(activity.window.decorView, activity.getString(R.string.submit))
        waitFor("Kim verified") { (activity.viewModel.authState.value as? AccountViewModel.AuthenticationState.LoggedIn)?.mfaState == MfaState.Approved }
        val viewModel = activity.viewModel<MFAViewModel>()
        val factor = settled(viewModel.recoveryFactor.asLiveData()) { it != null }!!
        assertEquals(AuthChallenge.Status.REJECTED, settled(viewModel.createChallenge(factor, "33333-44444")).data!!.status)
    }

    @Test
    fun enrollmentThenRecoveryCodes() {
        val activity = launchSignedIn(backend, "1001")
        val enrollment = activity.viewModel<MfaEnrollmentViewModel>()
        val params = settled(enrollment.enrollment.asLiveData()).data!!.enrollmentParams
        val secret = Uri.parse(params.qrCodeUri).getQueryParameter("secret")!!
        val code = Totp.code(secret, System.currentTimeMillis() / 1000)
        assertEquals(AuthFactor.Status.VERIFIED, settled(enrollment.verifyFactor(code)).data!!.status)

        val codes = settled(activity.viewModel<EnrollmentSuccessViewModel>().recoveryCodes.asLiveData()) { it != null }!!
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
        await { navController.currentDestination?.id == R.id.journal }
    }
}
