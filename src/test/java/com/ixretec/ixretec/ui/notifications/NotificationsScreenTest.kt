package com.ixretec.ixretec.ui.notifications

import com.ixretec.ixretec.stopLaunched
import com.ixretec.ixretec.httpLog
import com.ixretec.ixretec.answeredSince
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.await
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.ui.messages.navigateUp
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.notifications.GcmListenerService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import kotlin.concurrent.thread
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.tapDrawerItem
import com.ixretec.ixretec.text
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The in-app notification list, in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationsScreenTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Signs [account] (Alex, 1001) in and opens the notification list from the start tab, through the drawer's item. */
    private fun openNotifications(account: String = "1001"): MainActivity {
        val activity = launchSignedIn(backend, account, R.id.chats)
        tapDrawerItem(activity, activity.getString(R.string.account_id))
        return activity
    }

    /** The rows the notification list shows. */
    private fun rows(activity: MainActivity) =
        activity.findViewById<RecyclerView>(R.id.recycler_view)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    @Test
    fun openingTheNotificationListShowsAndMarksAllMyNotificationsRead() {
        val activity = openNotifications()
        waitFor("every notification marked read") {
            backend.data().getAsJsonArray("notifications").map { it.asJsonObject }
                .filter { it["account"].asString == "1001" }.all { it["is_read"].asBoolean }
        }
        waitFor("the notification rows") { "Kim Visser replied to your message" in text(activity.findViewById(R.id.recycler_view)) }
    }

    /** The list is pulled down, as a finger does from its top, and the refresh the screen drives starts. */
    @Test
    fun pullingTheListDownStartsItsRefresh() {
        val opened = httpLog.size
        val activity = openNotifications()
        waitFor("the notification rows") { rows(activity).any { "Kim Visser replied to your message" in text(it) } }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The rows show while the list loads, and the screen marks them read two seconds after it opens; a SwipeRefreshLayout
        // already refreshing takes no pull, so the finger pulls once the list's load has ended and it has settled, as a user
        // waits for its spinner to go
        await {
            answeredSince(opened, "notifications") && !refresh.isRefreshing && backend.data().getAsJsonArray("notifications").map { it.asJsonObject }
                .filter { it["account"].asString == "1001" }.all { it["is_read"].asBoolean }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the list loaded") { !refresh.isRefreshing }
        pullDown(list)
        // The list lies in the SwipeRefreshLayout the screen drives: a pull starts its spinner. (Its listener runs only when the
        // spinner's animation ends, which Robolectric's frames don't reach.)
        assertTrue(refresh.isRefreshing)
    }

    /** A finger's drag from near the top of [view] 300dp down, dispatched to its window's root view. */
    private fun pullDown(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val top = at[1] + 16 * view.resources.displayMetrics.density
        val step = 15 * view.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, top, 0))
        for (i in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, top + i * step, 0))
        }
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, top + 20 * step, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNotificationAPushBringsIsListedThoughItHasNoCompany() {
        val activity = openNotifications()
        waitFor("the notification rows") { rows(activity).any { "Kim Visser replied to your message" in text(it) } }
        // Opening the list replaces what it stored with the server's list, so the push comes while it shows (it lists last).
        val service = Robolectric.buildService(GcmListenerService::class.java).create().get()
        val worker = thread {
            service.onMessageReceived(RemoteMessage.Builder("test@fcm.googleapis.com").setData(mapOf("title" to "Riverside", "message" to "Lunch concert",
                "info_message" to """{"id":"n1","content":"Lunch concert on Friday","content_key":"message.reply.save","is_read":false}""")).build())
        }
        waitFor("the push handled") { !worker.isAlive }
        waitFor("the pushed notification") { rows(activity).any { "Lunch concert on Friday" in text(it) } }
    }

    @Test
    fun aStoreBanNotificationWithoutABanOpensTheCommunitysBanList() {
        backend.data().getAsJsonArray("notifications").add(com.google.gson.JsonParser.parseString(
            """{"id": "9702", "account": "1001", "created_at": "2026-12-15T09:30:00+0000", "content": "The store ban list was updated", "content_key": "storeban.updated", "is_read": false, "company": "2001", "community": "3001"}"""))
        val activity = openNotifications()
        val navController = activity.navController()
        val list = { rows(activity) }
        waitFor("the notification") { list().any { "The store ban list was updated" in text(it) } }
        tap(list().first { "The store ban list was updated" in text(it) })
        waitFor("the ban list with its terms") { navController.currentDestination?.parent?.id == R.id.nav_ban && "Store ban" in text(activity.window.decorView) }
    }

    @Test
    fun aTurnoverNotificationOpensTheTurnoverServiceAtItsReAuthentication() {
        val activity = openNotifications()
        val navController = activity.navController()
        val list = { rows(activity) }
        waitFor("the turnover notification") { list().any { "Your turnover report for November is due" in text(it) } }
        tap(list().first { "Your turnover report for November is due" in text(it) })
        waitFor("the turnover service's re-authentication") { navController.currentDestination?.id == R.id.welcomeScreen && !activity.isFinishing }
    }

    @Test
    fun aManagerAcceptsASignUpRequestWithReadOnlyRights() {
        // Kim manages Flower Corner (2002), the company Jesse (1006) asks to join; she was notified of it. (Her MFA is MfaTest's.)
        backend.data().getAsJsonArray("mfa_factors").asList().removeIf { it.asJsonObject["account"].asString == "1004" }
        val activity = openNotifications("1004")
        val list = { rows(activity) }
        val request = { list().firstOrNull { "Jesse Smit" in text(it) && "wants to join" !in text(it) } }
        waitFor("Jesse's sign-up request and its notification") { request() != null && list().any { "Jesse Smit wants to join Flower Corner" in text(it) } }
        // The request's row offers its details (the sheet to accept or reject it)
        tapView(request()!!, activity.getString(R.string.show_details))
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SignupRequestBottomSheet>().firstOrNull()?.dialog?.window?.decorView }
        // The sheet's buttons act once the request and the roles are loaded (the loading view hides)
        waitFor("the request's sheet") { sheet()?.findViewById<View>(R.id.chips_right_read_only)?.isShown == true && !sheet()!!.findViewById<View>(R.id.loading_view).isShown }
        tap(sheet()!!.findViewById(R.id.chips_right_read_only))
        tap(sheet()!!.findViewById(R.id.accept_button))
        val jesse = { backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1006" } }
        waitFor("the accepted request") {
            backend.data().getAsJsonArray("signup_requests").map { it.asJsonObject }.first { it["id"].asString == "8002" }["status"].asString == "signup_completed"
        }
        assertEquals("spectator", jesse()["rights"].asString)
        assertTrue(jesse().getAsJsonArray("companies").any { it.asString == "2002" })
    }

    @Test
    fun eachSeededMessageNotificationOpensItsMessage() {
        val activity = openNotifications()
        val navController = activity.navController()
        val list = { rows(activity) }
        for ((content, id) in listOf("Late opening on Thursday" to "1407001", "Kim Visser replied" to "1407002", "Car park closed on Sunday" to "1407008")) {
            waitFor("the notification $content") { list().any { content in text(it) } }
            tap(list().first { content in text(it) })
            waitFor("message $id") {
                navController.currentDestination?.id == R.id.messageFragment && navController.currentBackStackEntry?.arguments?.getString("messageId") == id
            }
            navigateUp(activity)
        }
    }
}
