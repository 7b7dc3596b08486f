package com.ixretec.ixretec.activity

import account.viewmodel.navigateToTab
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BottomTab
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.text
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The app's own navigation to its screens (tabs, services, the notification list), in MainActivity against the backend stand-in. */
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

    private fun record(name: String, id: String): JsonObject =
        backend.data().getAsJsonArray(name).map { it.asJsonObject }.first { it["id"].asString == id }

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
    fun theNotificationListShowsItsRowsAndATurnoverRowOpensTurnover() {
        val (activity, navController) = launch("1001")
        navController.navigate(R.id.drawer_notifications)
        waitFor("the notification rows") { row(activity.window.decorView, "turnover report for November") != null }
        assertTrue(row(activity.window.decorView, "Late opening on Thursday") != null)
        row(activity.window.decorView, "turnover report for November")!!.performClick()
        waitFor("the turnover screen") { navController.currentDestination?.id in setOf(R.id.overview, R.id.routeFragment) }
    }

    @Test
    fun aManagerAcceptsASignupRequestFromTheNotificationList() {
        val (activity, navController) = launch("1004")
        navController.navigate(R.id.drawer_notifications)
        waitFor("the sign-up request row") { row(activity.window.decorView, "Jesse Smit") != null }
        row(activity.window.decorView, "Jesse Smit")!!.performClick()
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        waitFor("the request sheet with its roles") {
            sheet()?.findViewById<View>(R.id.accept_button) != null && sheet()!!.findViewById<View>(R.id.loading_view).visibility != View.VISIBLE
        }
        sheet()!!.findViewById<View>(R.id.accept_button).performClick()
        waitFor("the accepted sign-up") { record("signup_requests", "8002")["status"].asString == "signup_completed" }
        assertTrue(record("accounts", "1006").getAsJsonArray("companies").any { it.asString == "2002" })
    }
}
