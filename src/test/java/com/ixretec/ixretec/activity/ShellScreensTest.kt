/*
 * Drives MainActivity as a signed-in account against the local Backend and checks where the app's
 * own navigation lands after taps. Each test starts the backend on its default port. Afterwards it
 * stops whatever activity it launched, and only then stops the backend. The launch helper returns
 * the activity together with its NavController. That lets a test both look up views and read the
 * current destination.
 */
package com.ixretec.ixretec.activity

import com.ixretec.ixretec.stopLaunched
import android.view.View
import androidx.navigation.NavController
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The app's own navigation to its screens (the tabs and a service), tapped in MainActivity against the backend stand-in. */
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
        // The launched activity is stopped first, so it is gone before the backend stops.
        stopLaunched()
        backend.stop()
    }

    /**
     * Signs accountId in and opens the app on the chats tab, then returns the activity paired with
     * its NavController so a test can destructure both.
     */
    private fun launch(accountId: String): Pair<MainActivity, NavController> {
        val activity = launchSignedIn(backend, accountId, R.id.chats)
        return activity to activity.navController()
    }

    @Test
    fun theTabsShowTheBottomBarAndAServiceRowOpensItsScreen() {
        val (activity, navController) = launch("1001")
        // The bottom bar's visibility is the sign that the start tab has settled before a service
        // row is tapped.
        waitFor("the bottom bar on the start tab") { activity.findViewById<View>(R.id.bottom_sheet).visibility == View.VISIBLE }
        openService(activity, "Turnover")
        // Turnover first asks the user to confirm it's them
        waitFor("the turnover screen") { navController.currentDestination?.id in setOf(R.id.welcomeScreen, R.id.overview, R.id.routeFragment) }
    }

    @Test
    fun aServiceTypeWithoutAScreenOfItsOwnOpensAsAPageFromTheServicesList() {
        // Adds one service row to the backend's data before launch: a deep copy of service 5002
        // with a new id, the goals type and its own name. deepCopy keeps these edits off the 5002
        // entry itself.
        val services = backend.data().getAsJsonArray("services")
        services.add(services.map { it.asJsonObject }.first { it["id"].asString == "5002" }.deepCopy().apply {
            addProperty("id", "9701"); addProperty("service_type", "goals"); addProperty("name", "Shop goals")
        })
        val (activity, navController) = launch("1001")
        openService(activity, "Shop goals")
        // Passes only when both hold: the generic custom service page is shown, and the action bar
        // carries the added service's name.
        waitFor("its page") { navController.currentDestination?.id == R.id.custom_service_FR && activity.supportActionBar?.title?.toString() == "Shop goals" }
    }
}
