package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.stopLaunched
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.frame
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.semanticsNodes
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.text
import com.ixretec.ixretec.touch
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitForFrames
import com.ixretec.ixretec.windowRoots
import com.ixretec.ixretec.ui.messages.JournalFragment
import com.ixretec.ixretec.ui.targeting.TargetingDropdownDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import recipients.RecipientsBottomSheetDialog

/**
 * The Compose message form, its message, event and supply views from the Compose writer and its
 * recipients, opened from the journal in
 * MainActivity signed in as Alex (1001), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as a device measures them: a finger finds a word where it shows
class MessageFormTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        ShadowChoreographer.setPaused(true) // frames are drawn as the clock moves on, as waitForFrames moves it
        activity = launchSignedIn(backend, "1001", R.id.journal)
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun aMessageWrittenInTheFormIsSentToItsChannelAndTheFormReturnsToTheJournal() {
        openForm()
        click("Centre news")
        click("Message")
        type(0, "Parking closed on Sunday")
        type(1, "The car park is closed for cleaning.")
        click(string(R.string.send))

        waitForFrames("the message in the backend") { stored("Parking closed on Sunday") != null }
        // The message view's rich text input sends its text as HTML.
        assertEquals(listOf("7101", "Message", "<p>The car park is closed for cleaning.</p>"),
            listOf("channel_id", "msg_type", "content").map { stored("Parking closed on Sunday")!![it].asString })
        // Sent, the form returns to the journal (which, as with the writer, doesn't yet list it after another screen test).
        waitForFrames("the journal") { activity.destination() == R.id.journal }
    }

    @Test
    fun recipientsChosenInTheDropdownGoWithTheMessageAndListInTheRecipientsSheet() {
        openForm()
        click("Centre news")
        click(string(R.string.targeting_title))
        tap(row("Companies"))
        // A company picked and cleared again, then the bakery; then, excluding, Robin of the bakery left out.
        tap(row("Flower Corner"))
        tap(button(string(R.string.clear_selection)))
        tap(row("Bakery Bloem"))
        val summary = { node: SemanticsNode -> texts(node).any { it.startsWith(string(R.string.start_sentence_including)) && "Bakery Bloem" in it } }
        waitForFrames("the summary naming the bakery") { semanticsNodes().any(summary) }
        // No button shows without a word; Back leads from the companies to the list of categories
        assertFalse(views(find<TargetingDropdownDialogFragment>()!!.requireView()).any { it is MaterialButton && it.isShown && it.text.isBlank() })
        tap(button(string(R.string.back)))
        row("People")
        assertTrue(button(string(R.string.action_include)).isChecked)
        tap(button(string(R.string.action_exclude)))
        button(string(R.string.clear_all))
        tap(row("People"))
        tap(row("Robin Bakker"))
        val onePerson = activity.resources.getQuantityString(R.plurals.person_plural, 1, 1)
        waitForFrames("one person left") { onePerson in find<TargetingDropdownDialogFragment>()!!.requireView().findViewById<TextView>(R.id.summary_line).text.toString() }
        // Back closes the dropdown
        find<TargetingDropdownDialogFragment>()!!.dialog!!.onBackPressed()

        // The summary opens the recipients, a tab per kind of recipient
        click(semanticsNodes().flatMap { labels(it) }.last { it.startsWith(string(R.string.start_sentence_including)) && "Bakery Bloem" in it })
        waitForFrames("the recipients sheet") { find<RecipientsBottomSheetDialog>()?.view?.findViewById<ViewPager2>(R.id.pager)?.adapter?.itemCount?.let { it > 0 } == true }
        find<RecipientsBottomSheetDialog>()!!.dialog!!.onBackPressed()

        click("Message")
        type(0, "Bakery news")
        type(1, "Fresh bread at seven.")
        click(string(R.string.send))
        waitForFrames("the message in the backend") { stored("Bakery news") != null }
        val targets = stored("Bakery news")!!.getAsJsonObject("targets")
        assertTrue(targets["id"].asString.startsWith("qtarget_"))
        assertEquals(listOf(1, 1), listOf("count", "account_count").map { targets[it].asInt })
    }

    @Test
    fun aPageOrFormLeftIncompleteIsRefusedWithTheCodesMessageAndNothingIsSent() {
        openForm()
        // No channel chosen: the page's message
        click(string(R.string.next))
        waitForFrames("the channel page refused") { shown(string(R.string.error_answer_required_all)) }
        // Its snackbar lies over the form's buttons until it goes
        waitForFrames("the snackbar gone") { !shown(string(R.string.error_answer_required_all)) }

        // A message without a title: the writer's message view marks the field
        click("Centre news")
        click("Message")
        type(1, "No title here.")
        click(string(R.string.send))
        waitForFrames("the title refused") { shown(string(R.string.form_error_required)) }

        // A supply without its period: the writer's supply view refuses it with its message
        leaveForm()
        openForm()
        click("Centre news")
        click(string(R.string.msg_type_dynamic_supply))
        type(0, "Shelving to give away")
        type(1, "Two metres of shelving.")
        click(string(R.string.send))
        waitForFrames("the period refused") { shown(string(R.string.error_required_supply_date)) }

        // An issue without its type (Marketplace names no types, so it offers the issue): refused in the same way
        leaveForm()
        openForm()
        click("Marketplace")
        click("Issue")
        type(0, "Broken lamp")
        type(1, "The lamp at the entrance is broken.")
        click(string(R.string.send))
        waitForFrames("the issue type refused") { shown(string(R.string.error_field_required)) }

        assertEquals(R.id.messageFormFragment, activity.destination())
        assertNull(stored("Broken lamp"))
        assertNull(stored("Shelving to give away"))
        assertTrue(backend.data().getAsJsonArray("messages").none { it.asJsonObject["content"]?.asString == "No title here." })
    }

    @Test
    fun anEventWithItsDatesIsSentThroughTheWritersEventView() {
        openForm()
        click("Centre news")
        click(string(R.string.msg_type_event))
        type(0, "Summer fair")
        type(1, "Stalls on the square.")
        val day = LocalDate.now().plusDays(7)
        pickDate(day)
        pickTime(1, 10)
        pickTime(2, 12)
        click(string(R.string.send))

        waitForFrames("the event in the backend") { stored("Summer fair") != null }
        val event = stored("Summer fair")!!
        assertEquals(listOf("7101", "Event"), listOf("channel_id", "msg_type").map { event[it].asString })
        assertEquals(listOf(day.atTime(10, 0), day.atTime(12, 0)), listOf("start_date_time", "end_date_time").map {
            OffsetDateTime.parse(event[it].asString).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        })
        waitForFrames("the journal") { activity.destination() == R.id.journal }
    }

    @Test
    fun anEventEndingBeforeItStartsIsRefusedWithTheViewsMessage() {
        openForm()
        click("Centre news")
        click(string(R.string.msg_type_event))
        type(0, "Backwards fair")
        type(1, "Ends before it starts.")
        pickDate(LocalDate.now().plusDays(7))
        pickTime(1, 10)
        pickTime(2, 9)
        click(string(R.string.send))

        waitForFrames("the range refused") { shown(string(R.string.error_date_range_no_recurrence)) }
        assertEquals(R.id.messageFormFragment, activity.destination())
        assertNull(stored("Backwards fair"))
    }

    @Test
    fun theMessageAndQuestionViewsAdvancedSettingsAreNamedAndTickedByTheirNames() {
        for (type in listOf(R.string.msg_type_message, R.string.msg_type_question)) {
            openForm()
            click("Centre news")
            click(string(type))
            swipeToEnd()
            click(string(R.string.advanced_settings))
            swipeToEnd()
            for (setting in listOf(string(R.string.eventwrite_notification_disabled), string(R.string.eventwrite_replies_disabled))) {
                click(setting)
                val named = semanticsNodes().single { setting in labels(it) }
                assertTrue(generateSequence(named) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Selected) == true })
            }
            activity.onBackPressedDispatcher.onBackPressed()
            waitForFrames("the journal") { activity.destination() == R.id.journal }
        }
    }

    /** The journal, then its toolbar's overflow and "New message", which opens the form. */
    private fun openForm() {
        val more = string(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        val overflow = { find<JournalFragment>()?.view?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar -> views(toolbar).firstOrNull { it.isShown && it.contentDescription == more } } }
        waitForFrames("the journal's overflow button") { overflow() != null }
        tap(overflow()!!)
        val item = { windowRoots().reversed().firstNotNullOfOrNull { root -> ArrayList<View>().also { root.findViewsWithText(it, string(R.string.new_message), View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } } }
        waitForFrames("its New message") { item() != null }
        tap(item()!!)
        waitForFrames("the channels") { shown("Centre news") }
        // The bottom bar slides away (it takes touches until it has)
        waitForFrames("the bottom bar gone") { activity.findViewById<View>(R.id.bottom_sheet)?.isShown != true }
    }

    /** Leaves the form by its top bar's back arrow (the topmost Back). */
    private fun leaveForm() {
        val (root, arrow) = windowRoots().flatMap { root -> semanticsNodes(root).map { root to it } }
            .filter { (_, node) -> string(R.string.back) in labels(node) }.minBy { (_, node) -> node.boundsInWindow.top }
        touch(root, arrow.boundsInWindow.center.x, arrow.boundsInWindow.center.y)
        waitForFrames("the journal") { activity.destination() == R.id.journal }
    }

    private fun stored(title: String): JsonObject? = backend.data().getAsJsonArray("messages").map { it.asJsonObject }
        .firstOrNull { it["title"]?.asString == title }

    private fun string(id: Int) = activity.getString(id)

    /** The row of the targeting dropdown's list that shows [label], once shown. */
    private fun row(label: String): View {
        fun find() = find<TargetingDropdownDialogFragment>()?.view?.findViewById<RecyclerView>(R.id.channel_list)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text(it).trim() == label }
        }
        waitForFrames("the row $label") { find() != null }
        // The list settles (it may show the last list a moment longer) before a finger goes to the row
        repeat(10) { windowRoots().forEach { frame(it) } }
        waitForFrames("the row $label") { find() != null }
        return find()!!
    }

    /** The targeting dropdown's button that reads [word], once shown. */
    private fun button(word: String): MaterialButton {
        fun find() = find<TargetingDropdownDialogFragment>()?.view?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) } }
            ?.firstOrNull { it is MaterialButton && it.text.toString() == word && it.isShown } as MaterialButton?
        waitForFrames("the button $word") { find() != null }
        return find()!!
    }

    private inline fun <reified T : Fragment> find(): T? = fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it as? T }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Taps the event view's date field and sets [day] in the platform's date dialog. */
    private fun pickDate(day: LocalDate) {
        tapField(0)
        waitForFrames("the date dialog") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            tap(getButton(DialogInterface.BUTTON_POSITIVE))
        }
        repeat(20) { windowRoots().forEach { frame(it) } }
    }

    /** Taps the [index]th read-only field (1: start time, 2: end time) and sets [hour]:00 in the time dialog. */
    private fun pickTime(index: Int, hour: Int) {
        val shown = ShadowDialog.getLatestDialog()
        tapField(index)
        waitForFrames("the time dialog") { ShadowDialog.getLatestDialog().let { it !== shown && it is TimePickerDialog } }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(hour, 0)
            tap(getButton(DialogInterface.BUTTON_POSITIVE))
        }
        repeat(20) { windowRoots().forEach { frame(it) } }
    }

    /** The text fields shown that can't be typed into (the pickers' fields), in order, each with its window's root view. */
    private fun readOnlyFields() = windowRoots().flatMap { root -> semanticsNodes(root).map { root to it } }
        .filter { (_, node) -> SemanticsProperties.EditableText in node.config && SemanticsActions.SetText !in node.config }

    /**
     * Presses and releases a finger on the [index]th picker field (the pickers' fields open their dialogs on a release),
     * first swiping the form until the field shows in its scrolling view, as a user does.
     */
    private fun tapField(index: Int) {
        repeat(10) {
            val (root, field) = readOnlyFields()[index]
            // Where the field lies (its bounds in the window are clipped to what shows)
            val at = field.positionInWindow + Offset(field.size.width / 2f, field.size.height / 2f)
            val viewport = generateSequence(field) { it.parent }.firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config }?.boundsInWindow
            if (viewport == null || at.y in viewport.top + 24..viewport.bottom - 24) {
                touch(root, at.x, at.y)
                repeat(20) { windowRoots().forEach { frame(it) } }
                return
            }
            val by = (at.y - viewport.center.y).coerceIn(-viewport.height * 0.4f, viewport.height * 0.4f)
            swipe(root, viewport.center.x, viewport.center.y + by / 2, viewport.center.y - by / 2)
        }
        error("picker field $index doesn't come into view")
    }

    /** Swipes the form up to its end, as a user does to reach what lies below the screen. */
    private fun swipeToEnd() {
        val viewport = semanticsNodes().first { SemanticsProperties.VerticalScrollAxisRange in it.config }.boundsInWindow
        repeat(3) { swipe(activity.window.decorView, viewport.center.x, viewport.bottom - 24, viewport.top + 24) }
    }

    /** A finger's swipe on [root]'s window from ([x], [from]) to ([x], [to]), held still before it lifts (no fling). */
    private fun swipe(root: View, x: Float, from: Float, to: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0))
        for (step in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20L, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0))
            frame(root)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, to, 0))
        repeat(20) { windowRoots().forEach { frame(it) } }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun shown(text: String) = semanticsNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

    /** Taps the node showing [label] as a finger does, once it is shown, and lets the screen settle. */
    private fun click(label: String) {
        // The form's pages slide and grow in: a finger waits until the control has its place
        val least = 8 * activity.resources.displayMetrics.density
        waitForFrames("$label shown") {
            semanticsNodes().lastOrNull { node -> label in labels(node) && generateSequence(node) { it.parent }.any { SemanticsActions.OnClick in it.config } }
                ?.boundsInWindow?.let { it.width >= least && it.height >= least } == true
        }
        tapText(label)
        repeat(20) { windowRoots().forEach { frame(it) } }
    }

    /** Types into the [index]th text field shown. */
    private fun type(index: Int, text: String) {
        val fields = { semanticsNodes().filter { SemanticsActions.SetText in it.config } }
        waitForFrames("field $index") { fields().size > index }
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        repeat(5) { windowRoots().forEach { frame(it) } }
    }
}
