/*
 * Drives the message writer in MainActivity under Robolectric's paused looper against a Backend on
 * its default port, judging what was sent by reading the backend's JSON. Each case opens the
 * writer, either through openWriter and the journal's write button or through share with a share
 * intent. pickChannel then walks the channel and type steps, type fills fields and click taps
 * them. Cases poll with waitFor or waitForFrames until stored finds the message by its title.
 * Fragments are found by searching the whole fragment tree, because the writer and journal sit
 * inside nested child fragment managers. openWriter records its controllers so stopBackend can
 * tear their activities down.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.await
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.views
import android.graphics.Rect
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.ixretec.ixretec.ui.messages.JournalFragment
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.messages.openFromJournal
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForFrames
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
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

/** The message writer the journal's write button opens, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageWriteScreenTest {
    /**
     * Started in startBackend rather than at construction.
     */
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    /** The writers' activities, destroyed after each case (a screen left running kept its work going into the next class). */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stopBackend() {
        // Lifecycle steps run in order: pause, then stop, then destroy.
        controllers.forEach { it.pause().stop().destroy() }
        // The activities go first, then the backend they talk to.
        backend.stop()
    }

    @Test
    fun aMessageWrittenFromTheJournalIsSentToItsChannelAndShowsInTheJournal() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "Parking closed on Sunday")
        type(activity, R.id.edit_text_messag_content, "The car park is closed for cleaning.")
        click(activity, R.id.button)

        waitFor("the message in the backend") { stored("Parking closed on Sunday") != null }
        // Maps each key to its string value: the message must be stored in channel 7101 and
        // published.
        assertEquals(listOf("7101", "published"), listOf("channel_id", "publish_status").map { stored("Parking closed on Sunday")!![it].asString })
        // The newest message heads the timeline; the list keeps the row it showed, so the user scrolls up to it.
        waitFor("the journal showing it on top") {
            activity.destination() == R.id.journal && find<JournalFragment>(activity)?.view?.let {
                // Scrolling inside the condition repeats it on every poll, so the top row is
                // brought back in even if the list changes between polls.
                it.findViewById<RecyclerView>(R.id.recycler_view_2).scrollToPosition(0)
                "Parking closed on Sunday" in text(it)
            } == true
        }
    }

    @Test
    fun aMessageWithoutATitleIsRefusedWithTheFormsMessageAndNotSent() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_content, "No title here.")
        click(activity, R.id.button)

        // The layout is looked up by the id the test typed into; its error text carries the
        // refusal.
        val title = writerView(activity)!!.findViewById<TextInputLayout>(R.id.edit_text_messag_title)
        waitFor("the title refused") { title.error != null }
        assertEquals(activity.getString(R.string.form_field_required), title.error)
        assertEquals(R.id.message_write, activity.destination())
        // The safe call skips stored messages that have no content field.
        assertTrue(backend.data().getAsJsonArray("messages").none { it.asJsonObject["content"]?.asString == "No title here." })
    }

    @Test
    fun aScheduledMessageCarriesTheTimePickedInTheScheduleDialog() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "Market on Saturday")
        type(activity, R.id.edit_text_messag_content, "Stalls open at nine.")
        // negative_button opens the schedule dialog instead of sending at once.
        click(activity, R.id.negative_button)

        waitFor("the schedule dialog") { find<DateTimeDialogFragment>(activity)?.dialog?.isShowing == true }
        val dialog = find<DateTimeDialogFragment>(activity)!!.dialog!!
        // Two days ahead at 10:30:00.0; seconds and nanos are zeroed because the dialog takes only
        // a short date and a short time.
        val at = LocalDateTime.now().plusDays(2).withHour(10).withMinute(30).withSecond(0).withNano(0)
        // In this dialog, the fields with ids email_layout and password_layout take the date and
        // the time in the app's short formats.
        dialog.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText(at.toLocalDate().format(DateTimeHelper.shortDateFormatter))
        dialog.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText(at.toLocalTime().format(DateTimeHelper.shortTimeFormatter))
        // secondary_button_3 confirms the schedule and sends.
        tap(dialog.findViewById(R.id.secondary_button_3))

        waitFor("the message in the backend") { stored("Market on Saturday") != null }
        val message = stored("Market on Saturday")!!
        assertEquals("scheduled", message["publish_status"].asString)
        // Comparing instants makes the check hold whatever offset the backend writes into
        // scheduled_at.
        assertEquals(at.atZone(ZoneId.systemDefault()).toInstant(), OffsetDateTime.parse(message["scheduled_at"].asString).toInstant())
    }

    @Test
    fun textSharedIntoTheStoppedAppIsTheWritersContentAndSendReturnsToTheJournal() {
        // With running = false, the first activity is destroyed and a new one is started with the
        // share as its launch intent.
        val activity = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Seen at the north entrance"), running = false)
        pickChannel(activity, "Centre news")
        // The shared EXTRA_TEXT lands in the content field before the user types anything.
        assertEquals("Seen at the north entrance", writerView(activity)!!.findViewById<TextInputLayout>(R.id.edit_text_messag_content).editText!!.text.toString())
        type(activity, R.id.edit_text_messag_title, "Lost umbrella")
        click(activity, R.id.button)
        waitFor("the journal") { activity.destination() == R.id.journal }
        // The content reaches the backend unchanged.
        assertEquals("Seen at the north entrance", stored("Lost umbrella")!!["content"].asString)
    }

    @Test
    fun aSharedImageIsUploadedAndSentAsTheMessagesAttachment() {
        // Writes a ten-byte file into the app's files directory; that length is checked against
        // the uploaded file's size.
        val image = File(RuntimeEnvironment.getApplication().filesDir, "shop-front.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, -1)) }
        // running defaults to true, so the share reaches the already running activity through
        // newIntent.
        val activity = share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)))
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "New shop front")
        type(activity, R.id.edit_text_messag_content, "The front is finished.")
        click(activity, R.id.button)

        waitFor("the message in the backend") { stored("New shop front") != null }
        // single() fails unless exactly one attachment was sent.
        val attachment = stored("New shop front")!!.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("shop-front.png", attachment["name"].asString)
        // The drive entry is matched by the attachment's id, so the attachment points at the
        // uploaded file.
        val file = backend.data().getAsJsonArray("drive").map { it.asJsonObject }.single { it["id"].asString == attachment["id"].asString }
        // 10 is the number of bytes written to the file.
        assertEquals(10, file["size"].asInt)
        waitFor("the journal") { activity.destination() == R.id.journal }
    }

    /** Continue in the discard prompt keeps the writer listening to back: the next back asks again instead of dropping the draft. */
    @Test
    fun backAfterContinuingADraftAsksAgainAndKeepsTheWriter() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "Parking closed on Sunday")
        // Back steps from the message to its type, then to its channel; there it asks
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed() }
        // Each poll draws the window so the pager can slide back to the channel step.
        waitForFrames("the channel step") { drawn(activity); channelRow(activity, "Centre news")?.let(::showing) == true }
        // Returns the latest dialog only while it is showing, laid out (height above 0) and
        // reading prompt_cancel_message; otherwise it returns null, so null also means the prompt
        // has closed.
        val prompt = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView.height > 0 && activity.getString(R.string.prompt_cancel_message) in text(it.window!!.decorView) } }
        // This third back, at the channel step, is the one that asks.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the discard prompt") { prompt() != null }
        tapView(prompt()!!.window!!.decorView, activity.getString(R.string.label_continue))
        waitFor("the prompt closed") { prompt() == null }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the discard prompt again") { prompt() != null }
        // The writer is still the destination, so the draft was kept.
        assertEquals(R.id.message_write, activity.destination())
    }

    /** The other types: each type's own form, refusing what its rules refuse and sending the rest. */
    @Test
    fun anEventEndingBeforeItStartsIsRefusedAndOneEndingLaterIsSent() {
        val activity = openWriter()
        pickChannel(activity, "Centre news", "Event")
        type(activity, R.id.edit_text_messag_title, "Christmas choir")
        type(activity, R.id.edit_text_messag_content, "Carols in the main hall.")
        val day = LocalDate.now().plusDays(3)
        // Fields take text in the app's short date and time formats: three days ahead, starting at
        // 10:00.
        type(activity, R.id.text_view_date, day.format(DateTimeHelper.shortDateFormatter))
        type(activity, R.id.text_view_start_time, java.time.LocalTime.of(10, 0).format(DateTimeHelper.shortTimeFormatter))
        val end = writerView(activity)!!.findViewById<TextInputLayout>(R.id.text_view_time_till).editText!!
        // Tapping the end field opens a TimePickerDialog; the hour is set on it and confirmed with
        // its positive button.
        fun pickEnd(hour: Int) {
            tap(shown(end))
            tap((ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, 0) }.getButton(DialogInterface.BUTTON_POSITIVE))
        }

        // 9:00 ends before the 10:00 start, so it is refused and the end field stays empty.
        pickEnd(9)
        waitFor("the end refused") { activity.getString(R.string.end_time_error) in text(activity.window.decorView) }
        assertEquals("", end.text.toString())
        // Its snackbar lies over the form's buttons until it times out; the user waits for it to go
        await { activity.getString(R.string.end_time_error) !in text(activity.window.decorView) }

        // 11:00 ends after the 10:00 start and is accepted.
        pickEnd(11)
        // Its advanced settings: registration open, for at most 40, listed only in the calendar
        for (word in listOf(R.string.advanced_settings, R.string.title_event_registration, R.string.event_action_max_attendees, R.string.eventwrite_calendar_only)) {
            // findViewsWithText collects every view with that text; only a shown one is tapped,
            // since hidden copies can match too.
            val found = ArrayList<View>().also { writerView(activity)!!.findViewsWithText(it, activity.getString(word), View.FIND_VIEWS_WITH_TEXT) }
            tap(shown(found.first { it.isShown }))
        }
        type(activity, R.id.text_view_capacity, "40")
        click(activity, R.id.button)
        waitFor("the event in the backend") { stored("Christmas choir") != null }
        val event = stored("Christmas choir")!!
        assertEquals("Event", event["msg_type"].asString)
        // The end is the event day at 11:00 in the system zone, compared as an instant.
        assertEquals(day.atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant(), OffsetDateTime.parse(event["end_date_time"].asString).toInstant())
        // asString reads the booleans and the number alike, so all three are compared as strings.
        assertEquals(listOf("true", "40", "true"), listOf("can_register", "max_attendees", "calendar_only").map { event[it].asString })
    }

    @Test
    fun aPollIsSentWithItsAnswersAndTakenFromItsMessage() {
        val activity = openWriter()
        pickChannel(activity, "Centre news", "Question")
        type(activity, R.id.edit_text_messag_title, "Which opening hours on Sunday?")
        type(activity, R.id.edit_text_messag_content, "Tell us what suits your shop.")
        val answers = writerView(activity)!!.findViewById<RecyclerView>(R.id.answer_list)
        // The form starts with two answer rows; add_button adds a third.
        waitFor("the answer rows") { answers.childCount == 2 }
        click(activity, R.id.add_button)
        waitFor("the third answer row") { answers.childCount == 3 }
        // Answer i goes into child i, so this relies on the rows being laid out in order.
        listOf("10 to 17", "12 to 18", "Closed").forEachIndexed { i, answer -> answers.getChildAt(i).findViewById<android.widget.EditText>(R.id.input).setText(answer) }
        click(activity, R.id.button)

        waitFor("the poll in the backend") { stored("Which opening hours on Sunday?") != null }
        // single() requires exactly one question, and its options keep the order typed.
        val question = stored("Which opening hours on Sunday?")!!.getAsJsonObject("survey").getAsJsonArray("questions").single().asJsonObject
        assertEquals(listOf("10 to 17", "12 to 18", "Closed"), question.getAsJsonArray("options").map { it.asString })

        // Its detail counts its question, and Take survey opens the form, which takes a choice and stores it
        openFromJournal(activity, "Which opening hours on Sunday?")
        // A lambda, so each use looks the fragment's view up again.
        val detail = { find<MessageFragment>(activity)?.view }
        waitFor("its survey card") { detail()?.findViewById<View>(R.id.take_survey_button)?.isShown == true }
        // The quantity string for one question must appear in the detail.
        assertTrue(activity.resources.getQuantityString(R.plurals.x_questions, 1, 1) in text(detail()!!))
        // its results link, offered to the writer's company, is drawn in a colour that shows
        val info = views(detail()!!).mapNotNull { (it as? TextView)?.text as? Spanned }
            .first { activity.getString(R.string.view_result) in it.toString() && it.getSpans(0, it.length, ClickableSpan::class.java).isNotEmpty() }
        // updateDrawState applies the span's style to a fresh paint; an alpha of 255 means the
        // link colour is fully opaque.
        val linkPaint = TextPaint().also { info.getSpans(0, info.length, ClickableSpan::class.java).single().updateDrawState(it) }
        assertEquals(255, Color.alpha(linkPaint.color))
        tap(shown(detail()!!.findViewById(R.id.take_survey_button)))
        val slides = { activity.findViewById<ViewPager2>(R.id.survey_slides) }
        waitFor("the question and its options") { slides()?.let { "12 to 18" in text(it) } == true }
        tapView(slides(), "12 to 18")
        // After the choice, skip_button moves on; the stored submission shows that the choice was
        // sent.
        tap(activity.findViewById(R.id.skip_button))
        waitFor("the stored answer") {
            backend.data().getAsJsonArray("survey_submissions").map { it.asJsonObject }.any { s ->
                s["account"].asString == "1001" && s.getAsJsonArray("answers").single().asJsonObject.let { it["question_id"].asString == question["id"].asString && it["answer"].asInt == 2 }
            }
        }
        // The done slide must be shown and read filled_out.
        waitFor("the done slide saying so") { activity.findViewById<View>(R.id.survey_done_slide)?.let { it.isShown && activity.getString(R.string.filled_out) in text(it) } == true }
    }

    @Test
    fun aSupplyOfferIsSentWithItsPeriodAndTags() {
        val activity = openWriter()
        // The type row reads "Dynamic supply", while the backend stores msg_type DynamicSupply.
        pickChannel(activity, "Centre news", "Dynamic supply")
        type(activity, R.id.edit_text_messag_title, "Shelving to give away")
        type(activity, R.id.edit_text_messag_content, "Six metal shelves.")
        val from = LocalDate.now().plusDays(1)
        type(activity, R.id.text_view_date_from, from.format(DateTimeHelper.shortDateFormatter))
        // The period runs from tomorrow until six days after that.
        type(activity, R.id.text_view_date_till, from.plusDays(6).format(DateTimeHelper.shortDateFormatter))
        type(activity, R.id.edit_text_tag1, "shelves")
        click(activity, R.id.button)

        waitFor("the offer in the backend") { stored("Shelving to give away") != null }
        val offer = stored("Shelving to give away")!!
        // Exactly one tag must be stored, the one typed.
        assertEquals(listOf("DynamicSupply", "shelves"), listOf(offer["msg_type"].asString, offer.getAsJsonArray("tags").single().asString))
    }

    /** The journal, the start tab, shown as a user sees it (its timeline loaded), then its write button. */
    private fun openWriter(): MainActivity {
        // The controller is recorded so stopBackend destroys the activity after the case.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
        activity.signIn(backend, "1001")
        // The journal stores the channels it fetched; the writer reads them from there.
        waitFor("the journal's timeline") { find<JournalFragment>(activity)?.view?.let { "Late opening on Thursday" in text(it) } == true }
        // The journal's fab is the write button.
        tap(find<JournalFragment>(activity)!!.requireView().findViewById(R.id.fab))
        waitFor("the writer") { activity.destination() == R.id.message_write }
        return activity
    }

    /** The signed-in app receives [intent] as another app's share: while it runs, or (not [running]) as the intent that starts it. */
    private fun share(intent: Intent, running: Boolean = true): MainActivity {
        // A first activity is signed in as 1001 and reaches the journal before anything is shared.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().signIn(backend, "1001")
        waitFor("the start destination") { controller.get().destination() == R.id.journal }
        // While running, the same activity receives the intent through newIntent; otherwise it is
        // destroyed and a new activity is built and set up with the intent.
        val shared = if (running) controller.newIntent(intent) else controller.pause().stop().destroy().let { Robolectric.buildActivity(MainActivity::class.java, intent).setup() }
        waitFor("the writer") { shared.get().destination() == R.id.message_write }
        return shared.get()
    }

    private fun pickChannel(activity: MainActivity, name: String, messageType: String = "Message") {
        waitFor("the channel $name") { channelRow(activity, name) != null }
        tap(channelRow(activity, name)!!)
        // legacy_text_arrow advances the writer to its next step.
        click(activity, R.id.legacy_text_arrow)
        // The group step: the message type the channel takes (and, optionally, a group).
        // Each step slides in as the screen is drawn; a finger waits until it shows.
        // The rows are filled again once the channel's own types have loaded: a touch on a row that goes meanwhile
        // is lost, so the finger taps the shown row again until it shows checked.
        waitForFrames("the type $messageType checked") {
            drawn(activity)
            // The nullable cast gives null when no row carries the label yet.
            val row = typeRow(activity, messageType) as CheckedTextView?
            if (row != null && !row.isChecked && showing(row)) tap(row)
            row?.isChecked == true
        }
        // The same arrow then moves on from the type step to the form.
        click(activity, R.id.legacy_text_arrow)
        waitForFrames("the $messageType form") { drawn(activity); writerView(activity)?.findViewById<View>(R.id.edit_text_messag_title)?.let(::showing) == true }
    }

    private fun channelRow(activity: MainActivity, name: String): View? {
        // A RecyclerView holds only its laid-out rows, so a channel scrolled out of the list is
        // not found.
        val list = writerView(activity)?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in text(it) }
    }

    private fun typeRow(activity: MainActivity, label: String): View? {
        val list = writerView(activity)?.findViewById<ViewGroup>(R.id.types) ?: return null
        // Comparing the whole trimmed text keeps a label from matching a longer label that
        // contains it.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text(it).trim() == label }
    }

    /**
     * Sets the text directly on the layout's EditText, without key events.
     */
    private fun type(activity: MainActivity, id: Int, value: String) =
        writerView(activity)!!.findViewById<TextInputLayout>(id).editText!!.setText(value)

    /** Taps the writer's view [id], first scrolled into view as a user swipes to it. */
    private fun click(activity: MainActivity, id: Int) = tap(shown(writerView(activity)!!.findViewById(id)))

    /**
     * True only when the view is shown and some part of it lies within the visible area.
     */
    private fun showing(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Draws the window as the screen does; the pager slides to its step while it is drawn (ViewPager.computeScroll). */
    private fun drawn(activity: MainActivity) = activity.window.decorView.let {
        // The bitmap matches the decor view's size; createBitmap throws on a zero width or height,
        // so this is only called after layout.
        it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** [view], brought on screen as a user swipes to it. */
    private fun shown(view: View): View {
        // immediate = true asks the parents to scroll without animating.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // Idling the main looper lets the scroll and layout finish before the caller taps.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /**
     * Null until the writer fragment exists and has a view.
     */
    private fun writerView(activity: MainActivity) = find<NewMessageWriteFragment>(activity)?.view

    /**
     * The safe call skips messages that have no title.
     */
    private fun stored(title: String) = backend.data().getAsJsonArray("messages").map { it.asJsonObject }
        .firstOrNull { it["title"]?.asString == title }

    /**
     * reified lets the as? check test the real fragment type.
     */
    private inline fun <reified T : Fragment> find(activity: MainActivity): T? =
        fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it as? T }

    /**
     * Depth-first: each fragment comes before its children, and the activity's top-level fragments
     * come in their manager's order.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
