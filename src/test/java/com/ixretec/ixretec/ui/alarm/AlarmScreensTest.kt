package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.stopLaunched
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ixretec.ixretec.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView
import java.time.Duration
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.answeredSince
import com.ixretec.ixretec.holdsStill
import com.ixretec.ixretec.httpLog
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.touch
import com.ixretec.ixretec.views
import com.ixretec.ixretec.windowRoots
import android.view.inputmethod.EditorInfo
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.help.AlarmTourHelp
import com.ixretec.ixretec.retrofitAs
import app.di2.AppModule
import kotlinx.coroutines.runBlocking

/** The alarm panel in MainActivity, signed in as Alex (1001) of Bakery Bloem (and of Flower Corner, Riverside's default alarm recipient). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AlarmScreensTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /** Opens the alarm panel, the alarm graph's start, from the Services tab. */
    private fun openAlarmPanel(): NavHostFragment {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Alarm")
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    }

    private fun NavHostFragment.shown() = childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    /** The app's AlarmApi as [account] calls it from another phone. */
    private fun NavHostFragment.api(account: String) = AppModule.provideAlarmService(backend.retrofitAs(requireActivity().application) { account })

    private fun alarms() = backend.data().getAsJsonArray("alarms").map { it.asJsonObject }

    /** Fails when, in a row of [chat]'s messages, a text, a label's background or a picture shows over another of the same row. */
    private fun assertNothingOverlaps(chat: View) {
        val list = chat.findViewById<RecyclerView>(R.id.item_list)
        for (row in (0 until list.childCount).map { list.getChildAt(it) }) {
            val shown = views(row).filter { it.isShown && ((it is TextView && (it.text.isNotEmpty() || it.background != null)) || (it is ImageView && it.drawable != null)) }
                .map { it to Rect().also { rect -> it.getGlobalVisibleRect(rect) } }
            for ((i, a) in shown.withIndex()) for (b in shown.drop(i + 1)) assertFalse("${a.first} over ${b.first}", Rect.intersects(a.second, b.second))
        }
    }

    @Test
    fun theCountDownButtonRaisesATestAlarmWhoseChatListsItsParticipantsAndClosesIt() {
        val navHost = openAlarmPanel()
        waitFor("the alarm panel") { navHost.shown() is AlarmHomeFragment }
        val button = AlarmButtonCountDownView.getBinding(navHost.shown()!!.requireView().findViewById(R.id.count_down_button))
        tap(button.testSwitch)
        assertTrue(button.testSwitch.isChecked)
        tap(button.alarmButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))

        waitFor("the chat of the raised alarm") { navHost.shown() is AlarmChatFragment }
        val alarm = alarms().single()
        assertTrue(alarm["is_test"].asBoolean)
        assertEquals(alarm["id"].asString, navHost.navController.currentBackStackEntry!!.arguments!!.getString("chatId"))
        // The reply field takes what an input method types, and Send posts it.
        val chat = navHost.shown()!!.requireView()
        chat.findViewById<View>(R.id.edit_text_reply).onCreateInputConnection(EditorInfo())!!.commitText("Smoke at the back door", 1)
        tapLabel(chat, "Send")
        waitFor("the reply at the backend") { "Smoke at the back door" in backend.data().getAsJsonArray("alarm_messages").toString() }

        // Kim reads it on her phone; the chat's toolbar leads to the alarm list, whose row opens the chat again.
        runBlocking { navHost.api("1004").markAlarmAsRead(alarm["id"].asString) }
        val mark = httpLog.size
        tapLabel(chat.findViewById(R.id.toolbar), "Bakery Bloem")
        // Once the load the list started has ended and its rows are in place: the list first shows those the alarm graph's
        // view model held, the loaded rows replace them, and a touch meanwhile opens nothing.
        val loaded = ViewModelProvider(navHost.navController.getViewModelStoreOwner(R.id.alarm_graph))[AlarmViewModel::class.java].channelList
        waitFor("the alarm list's row, loaded") {
            navHost.shown() is AlarmListFragment && answeredSince(mark, "alarms") &&
                !navHost.shown()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing &&
                holdsStill(navHost.shown()!!.requireView().findViewById(R.id.recycler_view), loaded.value?.data) && "Bakery Bloem" in text(navHost.shown()!!.requireView())
        }
        tapLabel(navHost.shown()!!.requireView().findViewById(R.id.recycler_view), "Bakery Bloem")
        waitFor("the chat showing who read it") { navHost.shown() is AlarmChatFragment && "Kim Visser read the alarm" in text(navHost.shown()!!.requireView()) }
        assertNothingOverlaps(navHost.shown()!!.requireView())

        val activity = navHost.requireActivity()
        tapLabel(activity.window.decorView, activity.getString(R.string.participants))
        val names = alarm.getAsJsonArray("participants").map { id ->
            backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.single { it["id"].asString == id.asString }["name"].asString
        }
        val sheet = { navHost.childFragmentManager.fragments.filterIsInstance<AlarmParticipantsBottomSheetDialog>().singleOrNull()?.view }
        waitFor("the participants sheet listing $names") { sheet()?.let { view -> names.all { it in text(view) } } == true }
        // A touch above the sheet closes it; Alex then closes the alarm, which takes the reply field away.
        touch(sheet()!!.rootView, sheet()!!.rootView.width / 2f, 10f)
        waitFor("the sheet closed") { sheet() == null }
        tapLabel(activity.window.decorView, "Close alarm")
        waitFor("the alarm closed") { alarms().single()["is_closed"].asBoolean && !chat.findViewById<View>(R.id.edit_text_reply).isShown }
    }

    @Test
    fun helpFromThePanelLeadsToTheAlarmHomeWhoseMenuOpensTheTourAndTheAlarmListWhereAlexAnswersRobinsAlarm() {
        val navHost = openAlarmPanel()
        val activity = navHost.requireActivity()
        waitFor("the alarm panel") { navHost.shown() is AlarmHomeFragment }
        tapLabel(activity.window.decorView, "Help")
        waitFor("the help") { navHost.shown() is AlarmHelpFragment }
        assertTrue(navHost.getString(R.string.alarm_help_timer_text) in text(navHost.shown()!!.requireView()))
        tapLabel(navHost.shown()!!.requireView(), "OK")
        waitFor("the alarm home") { navHost.navController.currentDestination?.id == R.id.home_fragment && navHost.shown() is AlarmHomeFragment }
        tapLabel(activity.window.decorView, "More options")
        waitFor("the overflow menu") { windowRoots().size > 1 && views(windowRoots().last()).any { it.isShown && (it as? TextView)?.text?.toString() == "Tour" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        tapLabel(windowRoots().last(), "Tour")
        // The menu's list takes the tap once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("alarm_home", started.getStringExtra("via"))
        val tour = Robolectric.buildActivity(AlarmTourHelp::class.java, started).setup().get()
        waitFor("the tour's first slide") { tour.getString(R.string.alarm_help_timer_title) in text(tour.window.decorView) }

        // Robin (1003, Bakery Bloem) raises an alarm, which reaches Alex as a member of Flower Corner: the home's Alarm shows it
        // in his alarm list, whose row opens its chat, where he lets Robin know he is on his way.
        val id = runBlocking { navHost.api("1003").createAlarm(false, null) }.body()!!.id
        tapLabel(activity.window.decorView, "Alarm")
        waitFor("the alarm list") { navHost.navController.currentDestination?.id == R.id.alarmListFragment && navHost.shown() is AlarmListFragment }
        val list = navHost.shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("Robin's alarm in the list") { "Bakery Bloem" in text(list) }
        tapLabel(list, "Bakery Bloem")
        waitFor("the alarm's chat") { navHost.shown() is AlarmChatFragment }
        tapLabel(navHost.shown()!!.requireView(), activity.getString(R.string.on_my_way))
        // (The chat shows the on-my-way row only once it fetches its messages again.)
        waitFor("Alex on his way") { alarms().single()["onmyway"].asJsonArray.map { it.asString } == listOf("1001") }
        assertEquals(id, alarms().single()["id"].asString)
        assertNothingOverlaps(navHost.shown()!!.requireView())
    }

    /** Taps, as a finger does, the shown view under [root] reading exactly [label] (tapView would take "2 participants" for "Participants"). */
    private fun tapLabel(root: View, label: String) {
        val view = { views(root).firstOrNull { it.isShown && label in listOf((it as? TextView)?.text?.toString(), it.contentDescription?.toString()) && it.getGlobalVisibleRect(Rect()) } }
        waitFor("$label shown") { view() != null }
        tap(view()!!)
    }
}
