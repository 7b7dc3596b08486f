package com.ixretec.ixretec.ui.turnover

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Turnover of Bakery Bloem (2001) in Riverside (3001), reported by Alex (1001) through the service's screens. */
@RunWith(RobolectricTestRunner::class)
class TurnoverScreensTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() = backend.stop()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }


    @Test
    fun theServiceAsksThePasswordThenTheOpenPeriodIsReportedAndItsSheetShowsTheAmount() {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        activity.navController().navigate(Uri.parse("ixretec://communities/3001/services/turnover/5009"))
        // The device has no biometrics: the user cancels the biometric prompt, which offers the password dialog.
        fun prompt(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
            it.takeIf { it.javaClass.name == "androidx.biometric.BiometricFragment" } ?: prompt(it.childFragmentManager.fragments)
        }
        waitFor("the biometric prompt") { activity.destination() == R.id.welcomeScreen && prompt(activity.supportFragmentManager.fragments) != null }
        prompt(activity.supportFragmentManager.fragments)!!.let {
            it.javaClass.getDeclaredMethod("sendErrorAndDismiss", Int::class.java, CharSequence::class.java)
                .apply { isAccessible = true }.invoke(it, BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        }
        waitFor("the password dialog") { dialog()?.findViewById<View>(R.id.username_layout) != null }
        val auth = dialog()!!
        fun submit(password: String) {
            auth.findViewById<TextInputLayout>(R.id.username_layout).editText!!.setText("alex@riverside.example")
            auth.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText(password)
            auth.findViewById<Button>(android.R.id.button1).performClick()
        }
        submit("wrong")
        waitFor("the refused password") { auth.findViewById<TextInputLayout>(R.id.password_layout).error != null }
        submit("riverside-1001")
        waitFor("the overview") { !auth.isShowing && activity.destination() == R.id.routeFragment }
        assertFalse(activity.isFinishing)
        waitFor("the open period's card") { "Monthly turnover" in text(activity.findViewById(R.id.secondary_list)) }
        // The open period's report: the amount, the scheme's question, then the confirm step with its check.
        views(activity.findViewById(R.id.secondary_list)).first { it.id == R.id.primaryButton && it.isShown }.performClick()
        waitFor("the report form") { activity.destination() == R.id.report_turnover }
        waitFor("the amount field") { views(activity.window.decorView).any { it.id == R.id.textInput && it.isShown } }
        (views(activity.window.decorView).first { it.id == R.id.textInput } as TextView).text = "980.50"
        views(activity.window.decorView).first { it.id == R.id.legacy_text_arrow }.performClick()
        waitFor("the questions step") {
            activity.findViewById<MultiStepFormLayout>(R.id.form_layout).currentStepPosition == 1 && views(activity.findViewById(R.id.turnover_question_recycler)).any { it.id == R.id.textInput }
        }
        (views(activity.findViewById(R.id.turnover_question_recycler)).first { it.id == R.id.textInput } as TextView).text = "A quiet month"
        waitFor("the answer on the confirm step") { activity.window.decorView.findViewWithTag<View>("turnover_question_row")?.let { "A quiet month" in text(it) } == true }
        views(activity.window.decorView).first { it.id == R.id.legacy_text_arrow }.performClick()
        waitFor("the confirm step") { views(activity.window.decorView).any { it.id == R.id.confirm_checkbox && it.isShown } }
        (views(activity.window.decorView).first { it.id == R.id.confirm_checkbox } as CheckBox).isChecked = true
        views(activity.window.decorView).first { it.id == R.id.button && it.isShown }.performClick()
        waitFor("the stored report") {
            backend.data().getAsJsonArray("turnover_reports").map { it.asJsonObject }
                .first { it["period"].asString == "2026-11" }["status"].asString == "filled_in"
        }
        assertEquals("A quiet month", backend.data().getAsJsonArray("turnover_reports").map { it.asJsonObject }
            .first { it["period"].asString == "2026-11" }["turnover_question_answers"].asJsonArray.single().asJsonObject["answer"].asString)
        waitFor("the overview again") { activity.destination() == R.id.routeFragment }
        // Robin changes the report since; the reported period heads the history and opens the report's sheet with the
        // amount, whose revisions row lists Robin's change.
        backend.data().getAsJsonArray("turnover_reports").map { it.asJsonObject }.first { it["period"].asString == "2026-11" }
            .getAsJsonArray("revisions").add(JsonParser.parseString("""{"revision_time": "2026-12-15T10:00:00+00:00", "account": "1003", "company": "2001"}"""))
        val history = activity.findViewById<RecyclerView>(R.id.primary_list)
        waitFor("the reported amount in the history") { "€980.50" in text(history.getChildAt(0) ?: history) }
        history.getChildAt(0).performClick()
        waitFor("the report's sheet") {
            activity.destination() == R.id.report && dialog()?.let { text(it.window!!.decorView).let { "980.50" in it && "Robin Bakker" in it } } == true
        }
        tapView(dialog()!!.window!!.decorView, "Robin Bakker")
        waitFor("the revisions") { activity.destination() == R.id.information_revisions && dialog()?.findViewById<View>(R.id.recycler_view)?.let { "Robin Bakker" in text(it) } == true }
    }
}
