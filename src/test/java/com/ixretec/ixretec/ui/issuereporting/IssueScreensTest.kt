package com.ixretec.ixretec.ui.issuereporting

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.issuecategory.ui.IssueCategoriesFragment
import backend.Backend
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.issuereporting.filter.FilterDialogFragment
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.ui.issuereporting.write.IssueWriteFragment
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The warnings and issue reporting screens in MainActivity, signed in as Alex (1001) of Riverside: 378370 (open, by Kim) and 378371 (resolved, by Alex). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IssueScreensTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() = backend.stop()

    private fun open(destination: Int): MainActivity {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        activity.navController().navigate(destination)
        return activity
    }

    private fun lists(root: View): List<RecyclerView> {
        val found = mutableListOf<RecyclerView>()
        fun walk(view: View) {
            if (view is RecyclerView) found.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    /** The texts of the issue lists shown (not the tab pager's own list). */
    private fun issueRows(activity: MainActivity) =
        lists(activity.window.decorView).filter { it.id == R.id.recycler_view && it.isShown }.map { text(it) }

    /** The fragments shown by the NavHostFragment and their children, depth first. */
    private fun fragments(activity: MainActivity): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return activity.supportFragmentManager.fragments.flatMap { all(it) }
    }

    private inline fun <reified T : Fragment> shown(activity: MainActivity): T {
        waitFor(T::class.java.simpleName) { fragments(activity).any { it is T && it.view != null } }
        return fragments(activity).filterIsInstance<T>().first { it.view != null }
    }

    private fun issuesOnScreen(activity: MainActivity) =
        waitFor("all issues") { issueRows(activity).any { it.contains("Broken lamp") && it.contains("Litter") } }

    @Test
    fun warningsAreListed() {
        val activity = open(R.id.warnings_FR)
        waitFor("both warnings") { lists(activity.window.decorView).any { text(it).contains("Riverside 12") && text(it).contains("Car park") } }
    }

    /** Opens the filter dialog from the toolbar's Filter action, taps [chips] once my account has loaded (the "me" chips read it) and applies it. */
    private fun filter(activity: MainActivity, vararg chips: Int) {
        val menu = (shown<IssueReportingFragment>(activity).requireView().findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as Toolbar).menu
        val action = { menu.children.firstOrNull { it.title.toString() == activity.getString(R.string.filter) } }
        waitFor("the Filter action") { action() != null }
        action()!!.actionView!!.performClick()
        val dialog = shown<FilterDialogFragment>(activity).requireView()
        val list = ViewModelProvider(activity.navController().getBackStackEntry(R.id.nav_graph_issue_reporting))[IssueReportingViewModel::class.java]
        waitFor("my account") { list.account.value != null }
        chips.forEach { dialog.findViewById<Chip>(it).performClick() }
        dialog.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_apply, 0)
    }

    @Test
    fun theFilterDialogNarrowsTheListToOpenIssuesToMineAndToThoseAssignedToMe() {
        // Kim's open issue 378370 is given to Alex to handle.
        backend.data().getAsJsonArray("issues").map { it.asJsonObject }.first { it["id"].asString == "378370" }
            .add("assignees", JsonParser.parseString("""[{"account": "1001", "company": "2001"}]"""))
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Report an issue")
        issuesOnScreen(activity)
        filter(activity, R.id.chip_three)
        waitFor("only the open issue") { issueRows(activity).any { it.contains("Broken lamp") && !it.contains("Litter") } }
        filter(activity, R.id.chip_three, R.id.chip_six)
        waitFor("only the issue Alex reported") { issueRows(activity).any { it.contains("Litter") && !it.contains("Broken lamp") } }
        filter(activity, R.id.chip_six, R.id.chip_five)
        waitFor("only the issue assigned to Alex") { issueRows(activity).any { it.contains("Broken lamp") && !it.contains("Litter") } }
    }

    /** Opens the writer from the issue home's report button. */
    private fun writer(): Pair<MainActivity, View> {
        val activity = open(R.id.nav_graph_issue_reporting)
        issuesOnScreen(activity)
        activity.findViewById<View>(R.id.issue_fab).performClick()
        return activity to shown<IssueWriteFragment>(activity).requireView()
    }

    /** Picks [category] on the writer's first step, as a user taps the field and then the category. */
    private fun pick(activity: MainActivity, form: View, category: String) {
        val now = SystemClock.uptimeMillis()
        form.findViewById<View>(R.id.name_input).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val picker = shown<IssueCategoriesFragment>(activity).requireView()
        waitFor("the categories") { text(picker).contains(category) }
        lists(picker).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { text(it).contains(category) }.performClick()
    }

    private fun step(form: View) = form.findViewById<MultiStepFormLayout>(R.id.form_layout).currentStepPosition

    private fun next(form: View) = form.findViewById<View>(R.id.legacy_text_arrow).performClick()

    private fun field(form: View, id: Int) = form.findViewById<TextInputLayout>(id)

    @Test
    fun anIssueIsReportedThroughTheWriter() {
        val (activity, form) = writer()
        pick(activity, form, "Lighting")
        next(form)
        waitFor("the details step") { step(form) == 1 }
        field(form, R.id.descriptionView).editText!!.setText("The lamp at the car park flickers")
        form.findViewById<View>(R.id.location_none).performClick()
        next(form)
        waitFor("the contact step") { step(form) == 2 }
        assertEquals("Alex", field(form, R.id.issue_reporter_first_name).editText!!.text.toString())
        form.findViewById<View>(R.id.button).performClick()
        waitFor("the new issue in the list") { issueRows(activity).any { it.contains("RSC-3") } }
        val stored = backend.data().getAsJsonArray("issues").map { it.asJsonObject }.last()
        assertEquals("The lamp at the car park flickers", stored["content"].asString)
        assertEquals("8101", stored["issue_category"].asString)
        assertEquals("1001", stored["account"].asString)
    }

    @Test
    fun aReportWithoutCategoryOrDescriptionIsRefused() {
        val (activity, form) = writer()
        next(form)
        assertEquals(0, step(form))
        assertEquals(activity.getString(R.string.error_mandatory_field), field(form, R.id.select_category).error.toString())

        pick(activity, form, "Cleaning")
        next(form)
        waitFor("the details step") { step(form) == 1 }
        next(form)
        assertEquals(1, step(form))
        assertEquals(activity.getString(R.string.validation_mandatory), field(form, R.id.descriptionView).error.toString())
        assertEquals(2, backend.data().getAsJsonArray("issues").size())
    }
}
