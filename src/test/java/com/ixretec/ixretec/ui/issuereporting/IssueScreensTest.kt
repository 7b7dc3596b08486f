package com.ixretec.ixretec.ui.issuereporting

import com.ixretec.ixretec.stopLaunched
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.issuecategory.ui.IssueCategoriesFragment
import backend.Backend
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.await
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.views
import com.ixretec.ixretec.windowRoots
import com.ixretec.ixretec.ui.issuereporting.filter.FilterDialogFragment
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.ui.issuereporting.write.IssueWriteFragment
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /** Whether [view] lies in the SwipeRefreshLayout [id] that its screen refreshes, so that a pull on it refreshes it. */
    private fun inRefresh(view: View, id: Int) =
        generateSequence(view.parent as? View) { it.parent as? View }.any { it is SwipeRefreshLayout && it.id == id && it.isShown }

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

    /** Riverside's Warnings service: the shoplifter warning of Alex's bakery (8502, closed) opens from its row and is opened again. */
    @Test
    fun aWarningOpensFromTheWarningsListAndItsCompanyReopensIt() {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Warnings")
        val row = { lists(activity.window.decorView).filter { it.id == R.id.recycler_view && it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }.firstOrNull { "Riverside 12" in text(it) } }
        waitFor("both warnings") { lists(activity.window.decorView).any { text(it).contains("Riverside 12") && text(it).contains("Car park") } }
        // The list loads twice as it opens: a tap lands once its rows have stayed put for a second, as a user reads them
        var steadySince = System.currentTimeMillis()
        waitFor("the rows settled") {
            if (row()?.let { (it.parent as RecyclerView).hasPendingAdapterUpdates() } != false) steadySince = System.currentTimeMillis()
            System.currentTimeMillis() - steadySince > 1000
        }
        assertTrue(inRefresh(row()!!, R.id.swipe_refresh_layout))
        // The map of the warnings above their list
        assertTrue(activity.findViewById<ViewGroup>(R.id.map_content).let { it.isShown && it.childCount == 1 })
        tap(row()!!)
        waitFor("the warning") { activity.destination() == R.id.messageFragment && "Seen at the bakery." in text(activity.window.decorView) }
        val spinner = { activity.findViewById<Spinner>(R.id.statusSpinner)?.takeIf { it.isShown } }
        waitFor("the status spinner") { spinner()?.selectedItemPosition == 2 }
        tap(spinner()!!)
        val open = { windowRoots().flatMap { views(it) }.lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == "Open" } }
        waitFor("the statuses") { open() != null }
        tap(open()!!)
        await { backend.data().getAsJsonArray("warnings").map { it.asJsonObject }.first { it["id"].asString == "8502" }["status"].asString == "open" }
    }

    /** The toolbar's Filter action, found by the word it shows. */
    private fun filterAction(activity: MainActivity): View {
        val toolbar = shown<IssueReportingFragment>(activity).requireView().findViewById<ViewGroup>(R.id.toolbar)
        val word = activity.getString(R.string.filter)
        val action = { views(toolbar).firstOrNull { it is TextView && it.isShown && it.text.toString() == word } }
        waitFor("the Filter action") { action() != null }
        return action()!!
    }

    /** The count of filters set that the Filter action shows, or null while it shows none. */
    private fun filterCount(activity: MainActivity) =
        (filterAction(activity).parent as View).findViewById<TextView>(R.id.badge_text).takeIf { it.isShown }?.text?.toString()

    /**
     * Opens the filter sheet with the toolbar's Filter action, types [number] (when given) into its issue number field,
     * taps [chips] once my account has loaded (the "me" chips read it) and applies it, all as a user does.
     */
    private fun filter(activity: MainActivity, vararg chips: Int, number: String? = null) {
        tap(filterAction(activity))
        val dialog = shown<FilterDialogFragment>(activity).requireView()
        val list = ViewModelProvider(activity.navController().getBackStackEntry(R.id.nav_graph_issue_reporting))[IssueReportingViewModel::class.java]
        waitFor("my account") { list.account.value != null }
        number?.let { dialog.findViewById<TextInputLayout>(R.id.first_layout).editText!!.setText(it) }
        chips.forEach { tap(dialog.findViewById<Chip>(it)) }
        tapView(dialog.rootView, "Apply")
    }

    @Test
    fun theFilterSheetNarrowsTheListByNumberToMineAndToOpenIssuesAssignedToMe() {
        // Kim's open issue 378370 (number 1) is given to Alex to handle.
        backend.data().getAsJsonArray("issues").map { it.asJsonObject }.first { it["id"].asString == "378370" }
            .add("assignees", JsonParser.parseString("""[{"account": "1001", "company": "2001"}]"""))
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Report an issue")
        issuesOnScreen(activity)
        assertTrue(inRefresh(lists(activity.window.decorView).first { it.id == R.id.recycler_view && it.isShown }, R.id.swipe_refresh_layout))
        assertEquals(null, filterCount(activity))
        // A one-digit number typed into the sheet, where no number was set before
        filter(activity, number = "1")
        waitFor("only issue 1") { issueRows(activity).any { it.contains("Broken lamp") && !it.contains("Litter") } }
        filter(activity, R.id.chip_six, number = "")
        waitFor("only the issue Alex reported") { issueRows(activity).any { it.contains("Litter") && !it.contains("Broken lamp") } }
        filter(activity, R.id.chip_six, R.id.chip_five, R.id.chip_three)
        waitFor("only the open issue assigned to Alex") { issueRows(activity).any { it.contains("Broken lamp") && !it.contains("Litter") } }
        waitFor("the count of the two filters") { filterCount(activity) == "2" }
    }

    /** Opens the writer with the issue home's report button. */
    private fun writer(): Pair<MainActivity, View> {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Report an issue")
        issuesOnScreen(activity)
        tapView(activity.window.decorView, activity.getString(R.string.report_issue))
        return activity to shown<IssueWriteFragment>(activity).requireView()
    }

    /** Picks [category] on the writer's first step, as a user taps the field and then the category. */
    private fun pick(activity: MainActivity, form: View, category: String) {
        tap(form.findViewById(R.id.select_category))
        val picker = shown<IssueCategoriesFragment>(activity).requireView()
        waitFor("the categories") { text(picker).contains(category) }
        tap(lists(picker).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { text(it).contains(category) })
    }

    private fun step(form: View) = form.findViewById<MultiStepFormLayout>(R.id.form_layout).currentStepPosition

    /**
     * Touches the form's Next button as a finger does. Its word comes with pager_buttons, which another task (turnover)
     * mends: once that is merged, this is `tap(form.findViewById(R.id.legacy_text_arrow))`.
     */
    private fun next(form: View) = tap(form.findViewById(R.id.legacy_text_arrow))

    /**
     * [control] once the form's pager has slid its step onto the screen: the pager's smooth scroll is run here as
     * drawn frames run it (Robolectric draws none).
     */
    private fun onScreen(control: View): View {
        val pager = generateSequence(control.parent as? View) { it.parent as? View }.filterIsInstance<ViewPager>().first()
        await { pager.computeScroll(); control.isShown && control.getGlobalVisibleRect(Rect()) }
        return control
    }

    private fun field(form: View, id: Int) = form.findViewById<TextInputLayout>(id)

    @Test
    fun anIssueIsReportedThroughTheWriter() {
        val (activity, form) = writer()
        pick(activity, form, "Lighting")
        next(form)
        waitFor("the details step") { step(form) == 1 }
        field(form, R.id.descriptionView).editText!!.setText("The lamp at the car park flickers")
        tap(onScreen(form.findViewById(R.id.location_none)))
        next(form)
        waitFor("the contact step") { step(form) == 2 }
        assertEquals("Alex", field(form, R.id.issue_reporter_first_name).editText!!.text.toString())
        tap(form.findViewById(R.id.button))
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
