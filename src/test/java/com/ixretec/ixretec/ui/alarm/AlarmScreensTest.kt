package com.ixretec.ixretec.ui.alarm

import android.os.Looper
import org.robolectric.fakes.RoboMenuItem
import android.view.Window
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.tapView
import android.view.inputmethod.EditorInfo
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.help.AlarmTourHelp
import com.ixretec.ixretec.retrofitAs
import app.di2.AppModule
import kotlinx.coroutines.runBlocking

/** The alarm panel in MainActivity, signed in as Alex (1001) of Bakery Bloem. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AlarmScreensTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() {
        backend.stop()
    }

    /** Opens the alarm panel, the alarm graph's start, from the Services tab. */
    private fun openAlarmPanel(): NavHostFragment {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Alarm")
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    }

    @Test
    fun theCountDownButtonRaisesATestAlarmWhoseChatListsItsParticipants() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val navHost = openAlarmPanel()
        waitFor("the alarm panel") { (navHost.childFragmentManager.primaryNavigationFragment as? AlarmHomeFragment)?.view != null }
        val button = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<AlarmButtonCountDownView>(R.id.count_down_button)
        AlarmButtonCountDownView.getBinding(button).testSwitch.isChecked = true
        AlarmButtonCountDownView.getBinding(button).alarmButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))

        waitFor("the chat of the raised alarm") { (navHost.childFragmentManager.primaryNavigationFragment as? AlarmChatFragment)?.view != null }
        val alarm = backend.data().getAsJsonArray("alarms").single().asJsonObject
        assertTrue(alarm["is_test"].asBoolean)
        assertEquals(alarm["id"].asString, navHost.navController.currentBackStackEntry!!.arguments!!.getString("chatId"))
        // The reply field takes what an input method types, and Send posts it.
        val chat = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        chat.findViewById<View>(R.id.edit_text_reply).onCreateInputConnection(EditorInfo())!!.commitText("Smoke at the back door", 1)
        tapView(chat, "Send")
        waitFor("the reply at the backend") { "Smoke at the back door" in backend.data().getAsJsonArray("alarm_messages").toString() }

        // Kim (1004, of the default recipient) reads it on her phone; the chat's toolbar leads to the alarm list, whose row opens the chat again.
        runBlocking { AppModule.provideAlarmService(backend.retrofitAs(navHost.requireActivity().application) { "1004" }).markAlarmAsRead(alarm["id"].asString) }
        fun shown() = navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }
        chat.findViewById<View>(R.id.toolbar).performClick()
        waitFor("the alarm list's row") { shown() is AlarmListFragment && "Bakery Bloem" in text(shown()!!.requireView()) }
        tapView(shown()!!.requireView(), "Bakery Bloem")
        waitFor("the chat showing who read it") { shown() is AlarmChatFragment && "Kim Visser read the alarm" in text(shown()!!.requireView()) }

        navHost.requireActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.alarmParticipantsBottomSheetDialog))
        val names = alarm.getAsJsonArray("participants").map { id ->
            backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.single { it["id"].asString == id.asString }["name"].asString
        }
        waitFor("the participants sheet listing $names") {
            val sheet = navHost.childFragmentManager.fragments.filterIsInstance<AlarmParticipantsBottomSheetDialog>().singleOrNull()?.view
            sheet != null && names.all { it in text(sheet) }
        }
    }

    @Test
    fun helpFromThePanelLeadsToTheAlarmHomeWhoseMenuOpensTheTourAndTheAlarmList() {
        val navHost = openAlarmPanel()
        fun shown() = navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }
        waitFor("the alarm panel") { shown() is AlarmHomeFragment }
        navHost.requireActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_help))
        waitFor("the help") { shown() is AlarmHelpFragment }
        assertTrue(navHost.getString(R.string.alarm_help_timer_text) in text(shown()!!.requireView()))
        tapView(shown()!!.requireView(), "OK")
        waitFor("the alarm home") { navHost.navController.currentDestination?.id == R.id.home_fragment && shown() is AlarmHomeFragment }
        navHost.requireActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_tour))
        val started = shadowOf(navHost.requireActivity()).nextStartedActivity
        assertEquals("alarm_home", started.getStringExtra("via"))
        val tour = Robolectric.buildActivity(AlarmTourHelp::class.java, started).setup().get()
        waitFor("the tour's first slide") { tour.getString(R.string.alarm_help_timer_title) in text(tour.window.decorView) }
        navHost.requireActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_alarm))
        waitFor("the alarm list") { navHost.navController.currentDestination?.id == R.id.alarmListFragment }
    }
}
