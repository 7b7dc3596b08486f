package com.ixretec.ixretec.ui.footfall

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.github.mikephil.charting.charts.BarChart
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.text
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.waitFor
import org.junit.After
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
        activity.navController().navigate(R.id.nav_footfall_report, bundleOf("serviceId" to "5007", "origin" to "test"))
    }

    @After
    fun stop() = backend.stop()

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
        (0 until list().childCount).map { list().getChildAt(it) }.first { text(it).startsWith("Week 49") }.performClick()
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

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun list() = activity.findViewById<RecyclerView>(R.id.item_list)

    private fun chart(): BarChart? = activity.findViewById(R.id.chart)

    /** The number of periods the chart shows. */
    private fun bars() = chart()?.data?.getDataSetByIndex(0)?.entryCount

    /** This year's visitors over the periods the chart shows. */
    private fun visitors() = chart()!!.data.getDataSetByIndex(1).entries.sumOf { it.y.toDouble() }

    /** Picks the spinner's entry named [name] as a user does, through the listener the chart card set. */
    private fun select(spinner: Int, name: String) {
        val view = activity.findViewById<Spinner>(spinner)
        val position = (0 until view.adapter.count).first { "name=$name" in view.adapter.getItem(it).toString() }
        view.setSelection(position, false)
        view.onItemSelectedListener!!.onItemSelected(view, null, position, position.toLong())
    }

    private fun rows() = if (list() == null) emptyList() else (0 until list().childCount).map { text(list().getChildAt(it)).lines().first() }
}
