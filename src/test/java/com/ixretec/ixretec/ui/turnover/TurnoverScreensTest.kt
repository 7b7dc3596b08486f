/*
 * Drives the turnover service's screens end to end under Robolectric, signed in as account 1001
 * against a local Backend. Helpers act as a user would: openOverview gets through the biometric
 * prompt and the password dialog, shown finds a visible view and scrolls it on screen, next and
 * back slide the multi-step form's pager, and pullToRefresh sends a finger drag. assertApart
 * checks that laid-out views don't overlap. Tests edit backend.data() to set up fixtures, then
 * read it back to see what the app stored. After each test, the launched activity is stopped first
 * and then the backend.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.stopLaunched
import com.ixretec.ixretec.httpLog
import com.ixretec.ixretec.answeredSince
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.pickFile
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.await
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Turnover of Bakery Bloem (2001) in Riverside (3001), reported by Alex (1001) through the service's screens. */
@RunWith(RobolectricTestRunner::class)
class TurnoverScreensTest {
    /**
     * Bound at construction on the default port; it is stopped in stop() so the next test's
     * instance can bind it.
     */
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    /**
     * Lazy, so a test can edit backend data before its first use of activity launches the app and
     * it loads that data.
     */
    private val activity by lazy { launchSignedIn(backend, "1001", R.id.chats) }

    @After
    fun stop() {
        // Stops what launchSignedIn launched before the backend it talks to goes down.
        stopLaunched()
        backend.stop()
    }

    /**
     * Robolectric's latest dialog stays reachable after it is dismissed, so takeIf gives null
     * unless it is still showing.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The shown view [id] under [root], brought into view as a user's swipe brings it. */
    private fun shown(id: Int, root: View = activity.window.decorView): View? =
        views(root).firstOrNull { it.id == id && it.isShown }?.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }

    /** Opens the Turnover service from the Services tab and passes its re-authentication with Alex's password. */
    private fun openOverview() {
        // Re-authentication is required here: the helper waits for the biometric prompt and then
        // the password dialog before the overview shows.
        openService(activity, "Turnover")
        // The device has no biometrics: the user cancels the system's biometric prompt (no view of the app), which offers the password dialog.
        fun prompt(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
            // Depth-first search through every fragment's child fragments, matched by class name;
            // it returns the first BiometricFragment found.
            it.takeIf { it.javaClass.name == "androidx.biometric.BiometricFragment" } ?: prompt(it.childFragmentManager.fragments)
        }
        // Waits for both conditions: the welcome screen destination and the prompt fragment
        // attached.
        waitFor("the biometric prompt") { activity.destination() == R.id.welcomeScreen && prompt(activity.supportFragmentManager.fragments) != null }
        prompt(activity.supportFragmentManager.fragments)!!.let {
            // The method isn't public, so reflection makes it accessible; the negative-button
            // error code is what the app's callback receives when the user cancels.
            it.javaClass.getDeclaredMethod("sendErrorAndDismiss", Int::class.java, CharSequence::class.java)
                .apply { isAccessible = true }.invoke(it, BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        }
        // The password dialog is told apart by its username field.
        waitFor("the password dialog") { dialog()?.findViewById<View>(R.id.username_layout) != null }
        // Kept so that submit can run twice against the same dialog; a wrong password must leave
        // it open.
        val auth = dialog()!!
        fun submit(password: String) {
            auth.findViewById<TextInputLayout>(R.id.username_layout).editText!!.setText("alex@riverside.example")
            auth.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText(password)
            tap((auth as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        }
        // The wrong password must set an error on the password field, not close the dialog.
        submit("wrong")
        waitFor("the refused password") { auth.findViewById<TextInputLayout>(R.id.password_layout).error != null }
        submit("riverside-1001")
        // The dialog must be gone and the overview route shown.
        waitFor("the overview") { !auth.isShowing && activity.destination() == R.id.routeFragment }
        // Passing re-authentication must not finish the activity.
        assertFalse(activity.isFinishing)
        waitFor("the open period's card") { "Monthly turnover" in text(activity.findViewById(R.id.secondary_list)) }
    }

    /** Fails when two of the views [ids] under [root] overlap on screen, one printing over the other. */
    private fun assertApart(root: View, vararg ids: Int) {
        val views = ids.map { root.findViewById<View>(it) }
        // getGlobalVisibleRect returns false when no part of the view shows, which fails check
        // with the view's name.
        val shown = views.map { view -> Rect().also { check(view.getGlobalVisibleRect(it)) { "$view doesn't show" } } }
        // Compares each pair once (i against i+1 onwards): for four views that makes six pairs.
        // Rect.intersects uses strict comparisons, so views that only share an edge pass.
        shown.forEachIndexed { i, a -> shown.drop(i + 1).forEach { b -> check(!Rect.intersects(a, b)) { "${views[i]} overlaps another of $views" } } }
    }

    /** Pulls [list] down with a finger, as a user pulls a list to refresh it, and tells whether the screen's [refresher] shows its spinner. */
    private fun pullToRefresh(list: View, refresher: Int, path: String, opened: Int): Boolean {
        // A lambda, so each call reads the layout's current refreshing state.
        val spinner = { activity.findViewById<SwipeRefreshLayout>(refresher).isRefreshing }
        // Once the load of [path] that the screen started (its request sent since [opened]) has ended: a refreshing layout takes no pull.
        await { answeredSince(opened, path) && !spinner() }
        // Aims at the list's horizontal centre, 16 px below its top edge in window coordinates, so
        // the touch lands inside the list.
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val y = at[1] + 16f
        // Every event of the gesture carries this one down time, as MotionEvent needs for a single
        // gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) {
            // Dispatched from the root view so that parents such as SwipeRefreshLayout can
            // intercept it, as they do with a real touch.
            list.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            // Idles the main looper 16 ms after each event, about a frame, so handlers and
            // animations run between moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it * 40f) }
        send(MotionEvent.ACTION_UP, 400f)
        // Read right after the finger lifts: true means the pull started a refresh.
        return spinner()
    }

    /** Taps the form's Next; the pager slides to [step] as frames are drawn, which Robolectric doesn't do: its scroll is run here as a frame runs it. */
    private fun next(step: Int) = move(R.id.legacy_text_arrow, step)

    /** Taps the form's Back to [step], the pager sliding back as in [next]. */
    private fun back(step: Int) = move(R.id.positive_button, step)

    /**
     * Polls with computeScroll until the form reports step and the pager sits exactly on it; for
     * step 2 on a 1080 px wide pager, that means scrollX is 2160.
     */
    private fun move(button: Int, step: Int) {
        tap(shown(button)!!)
        val pager = activity.findViewById<ViewPager>(R.id.included_row)
        await { pager.computeScroll(); activity.findViewById<MultiStepFormLayout>(R.id.form_layout).currentStepPosition == step && pager.scrollX == step * pager.width }
    }

    @Test
    fun theServiceAsksThePasswordThenTheOpenPeriodIsReportedAndItsSheetShowsTheAmount() {
        // The scheme also takes a photo of the till roll
        backend.data().getAsJsonArray("turnover_schemes")[0].asJsonObject.getAsJsonArray("turnover_questions")
            .add(JsonParser.parseString("""{"id": "9122", "question_type": "UploadSurveyQuestion", "question": "Till roll", "is_required": false, "images_only": false, "allow_multiple": false}"""))
        // Done before openOverview so the app loads the scheme with the added photo question.
        openOverview()
        // The open period's report: the amount, the scheme's question, then the confirm step with its check.
        val card = activity.findViewById<RecyclerView>(R.id.secondary_list).getChildAt(0)
        // The open period's card must lay out its subtitle, footer, value and button without
        // overlap.
        assertApart(card, R.id.subtitleText, R.id.footerText, R.id.valueText, R.id.primaryButton)
        tap(shown(R.id.primaryButton, card)!!)
        waitFor("the report form") { activity.destination() == R.id.report_turnover }
        waitFor("the amount field") { shown(R.id.textInput) != null }
        (shown(R.id.textInput) as TextView).text = "980.50"
        next(1)
        // The amount field shares the textInput id, so the search is limited to the question list
        // and to inputs with a visible rect, skipping off-screen pages.
        val question = { views(activity.findViewById(R.id.turnover_question_recycler)).firstOrNull { it.id == R.id.textInput && it.getGlobalVisibleRect(Rect()) } }
        waitFor("the questions step") { question() != null }
        (question() as TextView).text = "A quiet month"
        waitFor("the till roll's picker") { shown(R.id.image_picker) != null }
        // A three-byte temp file; its name is what the list and the stored answer are then checked
        // for.
        val photo = File.createTempFile("till", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        pickFile(activity, shown(R.id.image_picker)!!, photo)
        waitFor("the picked photo") { photo.name in text(activity.findViewById(R.id.turnover_question_recycler)) }
        // The confirm step's row, found by tag, already shows the typed answer before the pager
        // slides there.
        waitFor("the answer on the confirm step") { activity.window.decorView.findViewWithTag<View>("turnover_question_row")?.let { "A quiet month" in text(it) } == true }
        // Forward, back and forward again moves the pager both ways before the confirm step is
        // used.
        next(2)
        back(1)
        next(2)
        tap(shown(R.id.confirm_checkbox)!!)
        assertTrue((shown(R.id.confirm_checkbox) as CheckBox).isChecked)
        // While the backend takes the photo (held here by its lock), the progress bar shows in place of the form
        synchronized(backend) {
            tap(shown(R.id.button)!!)
            val form = activity.findViewById<MultiStepFormLayout>(R.id.form_layout)
            // The progress bar shows and the pager is hidden.
            assertTrue(form.progressBar.isShown && !form.findViewById<View>(R.id.included_row).isShown)
        }
        // Polls the stored data until the period's report has the filled_in status.
        waitFor("the stored report") {
            backend.data().getAsJsonArray("turnover_reports").map { it.asJsonObject }
                .first { it["period"].asString == "2026-11" }["status"].asString == "filled_in"
        }
        val answers = backend.data().getAsJsonArray("turnover_reports").map { it.asJsonObject }
            .first { it["period"].asString == "2026-11" }["turnover_question_answers"].asJsonArray
        // Two answers are expected: the typed text first, then the photo, whose JSON contains the
        // file's name.
        assertEquals(2, answers.size())
        assertEquals("A quiet month", answers[0].asJsonObject["answer"].asString)
        assertTrue(photo.name in answers[1].toString())
        waitFor("the overview again") { activity.destination() == R.id.routeFragment }
        // Robin changes the report since; the reported period heads the history and opens the report's sheet with the
        // amount, whose revisions row lists Robin's change.
        backend.data().getAsJsonArray("turnover_reports").map { it.asJsonObject }.first { it["period"].asString == "2026-11" }
            .getAsJsonArray("revisions").add(JsonParser.parseString("""{"revision_time": "2026-12-15T10:00:00+00:00", "account": "1003", "company": "2001"}"""))
        val history = activity.findViewById<RecyclerView>(R.id.primary_list)
        // Falls back to the whole list while no row is bound yet, so text() never gets a null
        // view.
        waitFor("the reported amount in the history") { "€980.50" in text(history.getChildAt(0) ?: history) }
        // Scrolls the first row on screen, checks its layout, and then opens it.
        history.getChildAt(0).let {
            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
            assertApart(it, R.id.secondary_text, R.id.primary_text, R.id.touched)
            tap(it)
        }
        waitFor("the report's sheet") {
            // The sheet must show the amount and the name of the account behind the revision added
            // above.
            activity.destination() == R.id.report && dialog()?.let { text(it.window!!.decorView).let { "980.50" in it && "Robin Bakker" in it } } == true
        }
        // Tapping the reviser's name opens the revisions list.
        tapView(dialog()!!.window!!.decorView, "Robin Bakker")
        waitFor("the revisions") { activity.destination() == R.id.information_revisions && dialog()?.findViewById<View>(R.id.recycler_view)?.let { "Robin Bakker" in text(it) } == true }
    }

    @Test
    fun theFormsCloseButtonAsksBeforeLeaving() {
        openOverview()
        tap(shown(R.id.primaryButton, activity.findViewById<RecyclerView>(R.id.secondary_list).getChildAt(0))!!)
        waitFor("the report form") { activity.destination() == R.id.report_turnover && shown(R.id.textInput) != null }
        val toolbar = shown(R.id.header)!!.findViewById<Toolbar>(R.id.toolbar)
        // The navigation button is found as the toolbar child whose content description matches
        // the toolbar's navigation description.
        tap(views(toolbar).first { it.contentDescription == toolbar.navigationContentDescription })
        // The discard dialog must be laid out (height above 0), not just created, and the form
        // must still be the destination.
        await { dialog()?.let { activity.getString(R.string.report_discard_turnover) in text(it.window!!.decorView) && it.window!!.decorView.height > 0 } == true }
        assertEquals(R.id.report_turnover, activity.destination())
    }

    @Test
    fun upNextOpensThePeriodsFormAndHistoryOpensASentReport() {
        // Snapshots of the HTTP log size mark when each screen started loading; pullToRefresh uses
        // them to wait only for requests sent after that point.
        val opened = httpLog.size
        openOverview()
        val upNextOpened = httpLog.size
        tapView(activity.window.decorView, activity.getString(R.string.turnover_up_next))
        val upNext = { activity.findViewById<RecyclerView>(R.id.open_cards_recycler)?.takeIf { activity.destination() == R.id.information_up_next } }
        waitFor("the open period up next") { upNext()?.let { "Monthly turnover" in text(it) } == true }
        // Up next loaded when it opened, so its mark is the one taken after the overview.
        assertTrue(pullToRefresh(upNext()!!, R.id.swipe_refresh_layout, "open", upNextOpened))
        val row = upNext()!!.getChildAt(0)
        // The up-next row's five views must not overlap.
        assertApart(row, R.id.value_text, R.id.status_text, R.id.status_open, R.id.time_left, R.id.second_button)
        tap(shown(R.id.second_button, row)!!)
        waitFor("the period's report form") { activity.destination() == R.id.report_turnover && shown(R.id.textInput) != null }
        // Back on the form asks before leaving it.
        activity.onBackPressedDispatcher.onBackPressed()
        await { dialog()?.let { activity.getString(R.string.report_discard_turnover) in text(it.window!!.decorView) && it.window!!.decorView.height > 0 } == true }
        // OK discards the form and returns to up next.
        tapView(dialog()!!.window!!.decorView, activity.getString(R.string.ok))
        waitFor("up next again") { upNext() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back again to the overview; a width above 0 means the left button has been laid out.
        await { activity.destination() == R.id.routeFragment && (shown(R.id.left_button)?.width ?: 0) > 0 }
        tap(shown(R.id.left_button)!!)
        val history = { activity.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { activity.destination() == R.id.information_history } }
        waitFor("October's report in the history") { history()?.let { "12,500.00" in text(it) } == true }
        // The history's list loaded with the overview.
        assertTrue(pullToRefresh(history()!!, R.id.swipe_refresh, "turnover/reports/2001", opened))
        val report = history()!!.getChildAt(0)
        // The history row's four views must not overlap.
        assertApart(report, R.id.thirdText, R.id.firstText, R.id.fourthText, R.id.field_cards)
        tap(report)
        waitFor("its sheet") { activity.destination() == R.id.report && dialog()?.let { "12,500.00" in text(it.window!!.decorView) } == true }
    }
}
