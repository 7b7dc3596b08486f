package com.ixretec.ixretec.ui.issuereporting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.ui.issuereporting.filter.FilterDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

/** The warnings and issue reporting screens in MainActivity, signed in as Alex (1001) of Riverside: 8370 (open, by Kim) and 8371 (resolved, by Alex). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IssueScreensTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        controller?.close()
        backend.stop()
    }

    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    private fun open(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        activity.signIn(backend, "1001")
        val navController = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        waitFor("the start tab") { navController.currentDestination?.id == R.id.chats }
        navController.navigate(destination)
        return activity
    }

    private fun lists(activity: MainActivity, root: View = activity.window.decorView) = root.let { root ->
        val found = mutableListOf<RecyclerView>()
        fun walk(view: View) {
            if (view is RecyclerView) found.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        found
    }

    @Test
    fun warningsAreListed() {
        val activity = open(R.id.warnings_FR)
        waitFor("both warnings") { lists(activity).any { text(it).contains("Riverside 12") && text(it).contains("Car park") } }
    }

    /** The issue lists' rows (not the tab pager's own list) under [root]. */
    private fun issueRows(activity: MainActivity) = lists(activity).filter { it.id == R.id.recycler_view && it.isShown }.map { text(it) }

    @Test
    fun bothTabsListTheirIssues() {
        val activity = open(R.id.nav_graph_issue_reporting)
        waitFor("all issues") { issueRows(activity).any { it.contains("Broken lamp") && it.contains("Litter") } }
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("my issues") { issueRows(activity).any { it.contains("Litter") && !it.contains("Broken lamp") } }
    }

    @Test
    fun theFilterDialogNarrowsTheListToOpenIssues() {
        val activity = open(R.id.nav_graph_issue_reporting)
        waitFor("all issues") { issueRows(activity).any { it.contains("Broken lamp") && it.contains("Litter") } }
        shadowOf(activity).clickMenuItem(R.id.action_add)
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        waitFor("the filter dialog") { nav.childFragmentManager.fragments.any { it is FilterDialogFragment && it.view != null } }
        val dialog = nav.childFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().first().requireView()
        dialog.findViewById<Chip>(R.id.chip_three).performClick()
        dialog.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_apply, 0)
        waitFor("only the open issue") { issueRows(activity).any { it.contains("Broken lamp") && !it.contains("Litter") } }
    }
}
