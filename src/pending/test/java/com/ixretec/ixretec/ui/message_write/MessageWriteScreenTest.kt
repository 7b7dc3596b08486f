package com.ixretec.ixretec.ui.message_write

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.prelaunch
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.messages.JournalFragment
import com.ixretec.ixretec.waitFor
import datetime.DateTimeHelper
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The message writer the journal's write button opens, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageWriteScreenTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        backend.prelaunch()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aMessageWrittenFromTheJournalIsSentToItsChannelAndShowsInTheJournal() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "Parking closed on Sunday")
        type(activity, R.id.edit_text_messag_content, "The car park is closed for cleaning.")
        click(activity, R.id.button)

        waitFor("the message in the backend") { stored("Parking closed on Sunday") != null }
        assertEquals(listOf("7101", "published"), listOf("channel_id", "publish_status").map { stored("Parking closed on Sunday")!![it].asString })
        waitFor("the journal showing it") {
            activity.destination() == R.id.journal && find<JournalFragment>(activity)?.view?.let { "Parking closed on Sunday" in text(it) } == true
        }
    }

    @Test
    fun aMessageWithoutATitleIsRefusedWithTheFormsMessageAndNotSent() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_content, "No title here.")
        click(activity, R.id.button)

        val title = writerView(activity)!!.findViewById<TextInputLayout>(R.id.edit_text_messag_title)
        waitFor("the title refused") { title.error != null }
        assertEquals(activity.getString(R.string.form_field_required), title.error)
        assertEquals(R.id.message_write, activity.destination())
        assertTrue(backend.data().getAsJsonArray("messages").none { it.asJsonObject["content"]?.asString == "No title here." })
    }

    @Test
    fun aScheduledMessageCarriesTheTimePickedInTheScheduleDialog() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "Market on Saturday")
        type(activity, R.id.edit_text_messag_content, "Stalls open at nine.")
        click(activity, R.id.negative_button)

        waitFor("the schedule dialog") { find<DateTimeDialogFragment>(activity)?.dialog?.isShowing == true }
        val dialog = find<DateTimeDialogFragment>(activity)!!.dialog!!
        val at = LocalDateTime.now().plusDays(2).withHour(10).withMinute(30).withSecond(0).withNano(0)
        dialog.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText(at.toLocalDate().format(DateTimeHelper.shortDateFormatter))
        dialog.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText(at.toLocalTime().format(DateTimeHelper.shortTimeFormatter))
        dialog.findViewById<View>(R.id.secondary_button_3).performClick()

        waitFor("the message in the backend") { stored("Market on Saturday") != null }
        val message = stored("Market on Saturday")!!
        assertEquals("scheduled", message["publish_status"].asString)
        assertEquals(at.atZone(ZoneId.systemDefault()).toInstant(), OffsetDateTime.parse(message["scheduled_at"].asString).toInstant())
    }

    private fun openWriter(): MainActivity {
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        activity.navController().navigate(R.id.journal)
        waitFor("the journal") { find<JournalFragment>(activity)?.view != null }
        find<JournalFragment>(activity)!!.requireView().findViewById<View>(R.id.fab).performClick()
        waitFor("the writer") { activity.destination() == R.id.message_write }
        return activity
    }

    private fun pickChannel(activity: MainActivity, name: String) {
        waitFor("the channel $name") { channelRow(activity, name) != null }
        channelRow(activity, name)!!.performClick()
        click(activity, R.id.legacy_text_arrow)
        // The group step: the message type the channel takes (and, optionally, a group).
        waitFor("the message type") { typeRow(activity, "Message") != null }
        typeRow(activity, "Message")!!.performClick()
        click(activity, R.id.legacy_text_arrow)
        waitFor("the message form") { writerView(activity)?.findViewById<View>(R.id.edit_text_messag_title) != null }
    }

    private fun channelRow(activity: MainActivity, name: String): View? {
        val list = writerView(activity)?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in text(it) }
    }

    private fun typeRow(activity: MainActivity, label: String): View? {
        val list = writerView(activity)?.findViewById<ViewGroup>(R.id.types) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text(it).trim() == label }
    }

    private fun type(activity: MainActivity, id: Int, value: String) =
        writerView(activity)!!.findViewById<TextInputLayout>(id).editText!!.setText(value)

    private fun click(activity: MainActivity, id: Int) = writerView(activity)!!.findViewById<View>(id).performClick()

    private fun writerView(activity: MainActivity) = find<NewMessageWriteFragment>(activity)?.view

    private fun stored(title: String) = backend.data().getAsJsonArray("messages").map { it.asJsonObject }
        .firstOrNull { it["title"]?.asString == title }

    private inline fun <reified T : Fragment> find(activity: MainActivity): T? =
        fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it as? T }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
