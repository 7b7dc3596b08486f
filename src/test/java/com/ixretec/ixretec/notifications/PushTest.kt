/*
 * Hands pushes to GcmListenerService on worker threads, then checks the notifications recorded by
 * Robolectric's NotificationManager shadow and where their intents lead when given back to
 * MainActivity. The main looper is paused, so each wait goes through waitFor, which lets queued
 * main-thread work run. push builds a RemoteMessage from key pairs, and info assembles an
 * informational push whose title or message can be left out. A notification is "tapped" by
 * replaying its PendingIntent's saved intent through controller.newIntent and then waiting for the
 * nav destination.
 */
package com.ixretec.ixretec.notifications

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppModule
import backend.Backend
import com.google.gson.JsonParser
import com.google.firebase.messaging.RemoteMessage
import com.mikepenz.materialdrawer.R as DrawerR
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.ui.alarm.AlarmChatFragment
import com.ixretec.ixretec.ui.alarm.AlarmListFragment
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.offMain
import com.ixretec.ixretec.openDrawer
import com.ixretec.ixretec.tap
import androidx.navigation.NavDestination.Companion.hierarchy
import com.ixretec.ixretec.text
import com.ixretec.ixretec.waitFor
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Pushes handed to the app's messaging service as FCM hands them (on a worker thread), with Alex
 * (1001) signed in to MainActivity (on the start tab's journal) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushTest {
    private val backend = Backend()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var service: GcmListenerService
    /**
     * A getter, so each read asks the current activity instance for the service.
     */
    private val manager get() = controller.get().getSystemService(NotificationManager::class.java)

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        // setup runs the activity through create, start and resume before the sign-in.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().signIn(backend, "1001")
        // Tests start only once the nav hierarchy reaches the journal, so the start tab has
        // settled before any push arrives.
        waitFor("the start tab's journal") { controller.get().navController().currentDestination?.hierarchy?.any { it.id == R.id.journal } == true }
        service = Robolectric.buildService(GcmListenerService::class.java).create().get()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Runs the work on its own thread, as push delivery happens off the main thread. Meanwhile the
     * main looper keeps turning until that thread ends, so anything the service posts to the main
     * thread gets run.
     */
    private fun onWorker(work: () -> Unit) {
        val worker = thread { work() }
        waitFor("the service") { !worker.isAlive }
    }

    /**
     * The sender id only fills the builder; the data map carries everything the service reads.
     */
    private fun push(vararg data: Pair<String, String>) =
        onWorker { service.onMessageReceived(RemoteMessage.Builder("test@fcm.googleapis.com").setData(mapOf(*data)).build()) }

    /**
     * A null title or message drops only its top-level key, while the JSON still embeds it as the
     * text null. The tests that drop pushes therefore rely on the top-level keys. custom defaults
     * to the id that the opened screen later reports as messageId.
     */
    private fun info(title: String?, message: String?, key: String = "message.reply.save", custom: String = "1407001") = listOfNotNull(
        "info_message" to """{"id":"n-$title","content":"$message","content_key":"$key","is_read":false}""",
        "custom" to custom,
        title?.let { "title" to it },
        message?.let { "message" to it },
    ).toTypedArray()

    /**
     * A snapshot of the notifications the shadowed manager holds at the moment of the call.
     */
    private fun shown() = shadowOf(manager).allNotifications

    @Test
    fun aPushIsShownAndItsNotificationOpensTheMessage() {
        push(*info("Riverside", "Lunch concert on Friday"))
        // single fails unless exactly one notification was posted.
        val notification = shown().single()
        assertEquals("Riverside", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Lunch concert on Friday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val drawer = openDrawer(controller.get())
        waitFor("the unread push counted on the drawer's notifications item") {
            drawer.findViewById<View>(R.id.drawer_notifications)?.findViewById<TextView>(DrawerR.id.material_drawer_badge)?.takeIf { it.isShown }?.text == "1"
        }

        // savedIntents.last is the intent the PendingIntent would start, and delivering it as a
        // new intent imitates a tap on the notification.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntents.last())
        waitFor("the message screen") { controller.get().navController().currentDestination?.id == R.id.messageFragment }
        // The messageId argument must equal the push's custom value.
        assertEquals("1407001", controller.get().navController().currentBackStackEntry!!.arguments!!.getString("messageId"))
    }

    /** An issue's id starts with 37; a message's id may hold those digits further on and still opens the message. */
    @Test
    fun aPushForAMessageWhoseIdHolds37OpensTheMessage() {
        push(*info("Riverside", "Lunch concert on Friday", custom = "1403701"))
        controller.newIntent(shadowOf(shown().single().contentIntent).savedIntents.last())
        waitFor("the message screen") { controller.get().navController().currentDestination?.id == R.id.messageFragment }
    }

    @Test
    fun pendingPushesAreGroupedUntilTheNotificationIsDismissed() {
        push(*info("Riverside", "Lunch concert on Friday"))
        push(*info("Riverside", "The car park closes early"))
        // Two pending pushes collapse into one summary. Its number and its EXTRA_TEXT_LINES both
        // count 2.
        val summary = shown().single()
        assertEquals(2, summary.number)
        assertEquals(2, summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.size)

        // Swiping it away runs its delete intent: the pending pushes are cleared with it.
        val dismissal = Robolectric.buildService(DeleteNotificationIntent::class.java, shadowOf(summary.deleteIntent).savedIntent)
            .create().startCommand(0, 1).get()
        // startCommand passes flags 0 and start id 1. The wait ends when the service stops itself.
        waitFor("the dismissal handled") { shadowOf(dismissal).isStoppedBySelf }
        assertTrue(shown().isEmpty())
        // The service stops once it has handed the clearing to a worker: the next push comes after the worker's
        val db = AppModule.provideDatabase(controller.get().application)
        // offMain keeps the DAO read off the main thread. An empty nonAlarms list means the worker
        // has finished clearing the pending pushes.
        waitFor("the pending pushes cleared") { offMain { db.platformNotificationDao().nonAlarms.isEmpty() } }
        db.close()
        push(*info("Riverside", "New opening hours"))
        // With the pending rows gone, the new push shows on its own rather than joining a summary
        // with the two dismissed ones.
        assertEquals("New opening hours", shown().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun theSummaryOfPendingPushesOpensTheNotificationList() {
        push(*info("Riverside", "Lunch concert on Friday"))
        push(*info("Riverside", "The car park closes early"))
        controller.newIntent(shadowOf(shown().single().contentIntent).savedIntents.last())
        waitFor("the notification list") {
            // Besides the destination, the list must show content loaded from the Backend, so the
            // screen has finished loading.
            controller.get().destination() == R.id.unreadMessage &&
                controller.get().findViewById<View>(R.id.recycler_view)?.let { "Kim Visser replied to your message" in text(it) } == true
        }
    }

    /** A booking push naming no booking is shown, and its notification opens the notification list. */
    @Test
    fun aBookingPushWithoutItsBookingOpensTheNotificationList() {
        // Removing the custom pair leaves the push with no id of the item to open.
        push(*info("Riverside", "Your booking is confirmed", key = "booking.save").filterNot { it.first == "custom" }.toTypedArray())
        assertEquals("Your booking is confirmed", shown().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        controller.newIntent(shadowOf(shown().single().contentIntent).savedIntents.last())
        waitFor("the notification list") { controller.get().destination() == R.id.unreadMessage }
    }

    @Test
    fun pushesWithoutWhatTheirNotificationShowsAreDropped() {
        // The first push has no info_message, the second no title key and the third no message
        // key, so none of the three may post a notification.
        push("title" to "Riverside", "message" to "no payload")
        push(*info(null, "Lunch concert on Friday"))
        push(*info("Riverside", null))
        // An account switch refreshes the account and shows nothing.
        push(*info("Riverside", "Switched", key = "account.company.switch"))
        assertTrue(shown().isEmpty())
    }

    @Test
    fun anAlarmPushRingsWithAReplyActionAndANewTokenIsRegistered() {
        val chat = """{"id":"c1","created_at":"2026-12-16T08:00:00+00:00","type":"create_alarm","message":"Shoplifter at the north exit",
            "channel_id":"9001","company":{"id":"2002","name":"Bakery"},"account":{"id":"1002","first_name":"Sam"}}"""
        // This push carries chat_message instead of info_message.
        push("chat_message" to chat, "title" to "Alarm", "message" to "Shoplifter at the north exit")
        val alarm = shown().single()
        // Exactly these two flags: the sound repeats until the notification is handled, and
        // tapping it removes it.
        assertEquals(Notification.FLAG_INSISTENT or Notification.FLAG_AUTO_CANCEL, alarm.flags)
        assertEquals(1, alarm.actions.size)

        onWorker { service.onNewToken("fcm-token-1") }
        // onNewToken must have sent the token to the Backend, which stores it under devices.
        assertTrue(backend.data().getAsJsonArray("devices").any { it.asJsonObject["device"].asString == "fcm-token-1" })
    }

    @Test
    fun anAlarmPushOpensItsChatWhoseToolbarLeadsToTheAlarmList() {
        // Gives every data source an empty MediaInfo, so a MediaPlayer started for the alarm
        // doesn't fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Adds an alarm whose id matches the push's channel_id, so the chat screen has a channel
        // to load.
        backend.data().getAsJsonArray("alarms").add(JsonParser.parseString("""{"id":"9950","created_at":"2026-12-16T08:00:00+00:00",
            "last_activity":"2026-12-16T08:00:00+00:00","name":"Dockside Coffee","channel_type":"alarm","participants":["1002","1001"],
            "read_by":[],"onmyway":[],"company":"2003","account":"1002","is_closed":false,"is_test":false}"""))
        val chat = """{"id":"c1","created_at":"2026-12-16T08:00:00+00:00","type":"create_alarm","message":"Shoplifter at the north exit",
            "channel_id":"9950","company":{"id":"2003","name":"Dockside Coffee","entity_type":"company","group":false},"account":{"id":"1002","first_name":"Sam"}}"""
        push("chat_message" to chat, "title" to "Alarm", "message" to "Shoplifter at the north exit")
        controller.newIntent(shadowOf(shown().single().contentIntent).savedIntents.last())
        waitFor("the alarm chat") { controller.get().destination() == R.id.alarmChatFragment }
        val navHost = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // Returns the nav host's current fragment only once its view exists, so the toolbar can be
        // looked up in it.
        fun screen() = navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }
        waitFor("its view") { screen() is AlarmChatFragment }
        // Tapping the toolbar must lead to the alarm list, and the wait checks both the
        // destination and the fragment shown.
        tap(screen()!!.requireView().findViewById(R.id.toolbar))
        waitFor("the alarm list") { controller.get().destination() == R.id.alarm_list_fragment && screen() is AlarmListFragment }
    }

    @Test
    fun aChatPushOpensItsChannel() {
        // Stream's push handler, as the app's client factory sets it up, shows a new message.
        ChatClient.instance().notificationHandler()
            .showNotification(Channel(cid = "messaging:team", id = "team", type = "messaging", name = "Team"), Message(id = "m1", text = "Hi"))
        // The cid argument must join the channel's type and id as messaging:team.
        controller.newIntent(shadowOf(shown().single().contentIntent).savedIntent)
        waitFor("the chat channel") { controller.get().navController().currentDestination?.id == R.id.channelDestination }
        assertEquals("messaging:team", controller.get().navController().currentBackStackEntry!!.arguments!!.getString("cid"))
    }
}
