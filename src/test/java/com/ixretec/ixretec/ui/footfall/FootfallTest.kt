package com.ixretec.ixretec.ui.footfall

import com.ixretec.ixretec.stopLaunched
import android.graphics.Rect
import android.view.View
import android.widget.Spinner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.github.mikephil.charting.charts.BarChart
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.await
import com.ixretec.ixretec.text
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.windowRoots
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * The footfall service 5007 of Riverside in MainActivity for Alex (1001), against the backend
 * stand-in: counts of two zones up to its last sync (13 Dec 2026), and two reports.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FootfallTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Footfall")
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun theChartFollowsRangeAndIntervalAndAReportOpensItsSheet() {
        // By default the last seven days, one group (this year, last year) a day.
        waitFor("a week of days") { bars() == 7 }
        select(R.id.first_spinner_2, "Last 4 weeks")
        waitFor("four weeks of days") { bars() == 28 }
        select(R.id.third_spinner, "Per week")
        waitFor("four weeks") { bars() == 4 }

        waitFor("the reports, newest first") {
            list().scrollToPosition(list().adapter!!.itemCount - 1)
            rows().filter { it.startsWith("Week") } == listOf("Week 50", "Week 49")
        }
        val row = (0 until list().childCount).map { list().getChildAt(it) }.first { text(it).startsWith("Week 49") }
        assertApart(row, R.id.body_view, R.id.title_view_4)
        tap(row)
        waitFor("the report's sheet") {
            navHost().childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FootfallReportBottomSheetDialog>().firstOrNull()?.view
                ?.let { "the Christmas market drew visitors" in text(it) } == true
        }
    }

    @Test
    fun aZoneShowsOnlyItsOwnCounts() {
        waitFor("a week of days") { bars() == 7 }
        val all = visitors()
        select(R.id.second_spinner, "North entrance")
        waitFor("the north entrance alone") { visitors().let { it > 0 && it < all } }
        val north = visitors()
        select(R.id.second_spinner, "South entrance")
        waitFor("the south entrance alone") { visitors().let { it > 0 && it != north && it < all } }
    }

    /** A chart answer whose interval is none of the service's leaves the spinner on all intervals; an interval picked then still applies. */
    @Test
    fun anIntervalIsPickedWhenNoneIsActive() {
        backend.data().getAsJsonArray("services").map { it.asJsonObject }.first { it["id"].asString == "5007" }
            .getAsJsonObject("config").getAsJsonArray("intervals")[0].asJsonObject.addProperty("key", "daily")
        // Opened again, so the app fetches the changed service.
        stopLaunched()
        activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Footfall")
        waitFor("a week of days") { bars() == 7 }
        select(R.id.third_spinner, "Per week")
        waitFor("one week") { bars() == 1 }
    }

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun list() = activity.findViewById<RecyclerView>(R.id.item_list)

    private fun chart(): BarChart? = activity.findViewById(R.id.chart)

    /** The number of periods the chart shows. */
    private fun bars() = chart()?.data?.getDataSetByIndex(0)?.entryCount

    /** This year's visitors over the periods the chart shows. */
    private fun visitors() = chart()!!.data.getDataSetByIndex(1).entries.sumOf { it.y.toDouble() }

    /** Fails when two of the views [ids] under [root] overlap on screen, one printing over the other. */
    private fun assertApart(root: View, vararg ids: Int) {
        val views = ids.map { root.findViewById<View>(it) }
        val shown = views.map { view -> Rect().also { check(view.getGlobalVisibleRect(it)) { "$view doesn't show" } } }
        shown.forEachIndexed { i, a -> shown.drop(i + 1).forEach { b -> check(!Rect.intersects(a, b)) { "${views[i]} overlaps another of $views" } } }
    }

    /** Picks the spinner's entry named [name] as a user does: a tap on the spinner, then on the entry in its drop-down. */
    private fun select(spinner: Int, name: String) {
        val view = activity.findViewById<Spinner>(spinner)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        tap(view)
        val dropDown = { windowRoots().lastOrNull { it.isShown && it != activity.window.decorView && name in text(it) } }
        waitFor("the drop-down of $name") { dropDown() != null }
        val row = ArrayList<View>().also { dropDown()!!.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        assertTrue("a row a finger can touch", row.height >= 48 * activity.resources.displayMetrics.density)
        tap(row)
        // The list runs its click once the pressed state has shown.
        await { dropDown() == null && view.selectedItem.toString().contains("name=$name") }
    }

    private fun rows() = if (list() == null) emptyList() else (0 until list().childCount).map { text(list().getChildAt(it)).lines().first() }
}
