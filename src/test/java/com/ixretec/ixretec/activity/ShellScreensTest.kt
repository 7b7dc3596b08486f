package com.ixretec.ixretec.activity

import account.viewmodel.navigateToTab
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BottomTab
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.text
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The app's own navigation to its screens (the tabs and a service), in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShellScreensTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun launch(accountId: String): Pair<MainActivity, NavController> {
        val activity = launchSignedIn(backend, accountId, R.id.chats)
        return activity to activity.navController()
    }

    /** The row of the shown list that holds [content], or null. */
    private fun row(root: View, content: String): View? = when (root) {
        is RecyclerView -> (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { content in text(it) }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { row(root.getChildAt(it), content) }
        else -> null
    }

    @Test
    fun theTabsShowTheBottomBarAndAServiceRowOpensItsScreen() {
        val (activity, navController) = launch("1001")
        waitFor("the bottom bar on the start tab") { activity.findViewById<View>(R.id.bottom_sheet).visibility == View.VISIBLE }
        navigateToTab(BottomTab.services, navController)
        waitFor("the Turnover service row") { row(activity.window.decorView, "Turnover") != null }
        row(activity.window.decorView, "Turnover")!!.performClick()
        waitFor("the turnover screen") { navController.currentDestination?.id in setOf(R.id.overview, R.id.routeFragment) }
    }

    @Test
    fun aServiceTypeWithoutAScreenOfItsOwnOpensAsAPageFromTheServicesList() {
        val services = backend.data().getAsJsonArray("services")
        services.add(services.map { it.asJsonObject }.first { it["id"].asString == "5002" }.deepCopy().apply {
            addProperty("id", "9701"); addProperty("service_type", "goals"); addProperty("name", "Shop goals")
        })
        val (activity, navController) = launch("1001")
        navigateToTab(BottomTab.services, navController)
        waitFor("the goals row") { row(activity.window.decorView, "Shop goals") != null }
        row(activity.window.decorView, "Shop goals")!!.performClick()
        waitFor("its page") { navController.currentDestination?.id == R.id.custom_service_FR && activity.supportActionBar?.title?.toString() == "Shop goals" }
    }
}
