/*
 * Tests that drive the issue view the way a user would. Each test may first change the JSON data
 * of a local Backend, then launches MainActivity signed in as 1001 and opens an issue from the
 * list, a deep link or a toolbar action. It then taps and types through the real fragments and
 * dialogs, and finally reads the Backend's data to check what was stored. The helpers `fragments`,
 * `action`, `reach` and `shown` find views by walking the fragment tree and the window roots. UI
 * waits go through `waitFor`, while the Robolectric main looper is advanced by hand.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.httpLog
import com.ixretec.ixretec.answeredSince
import com.ixretec.ixretec.await
import com.ixretec.ixretec.stopLaunched
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.assignees.EditAssigneesDialog
import app.assignees.IssueActionViewModel
import app.assignees.IssueAddFileDialogFragment
import app.assignees.WorkflowTransitionDialog
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import app.di2.AppModule
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.retrofitAs
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.touch
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog
import com.ixretec.ixretec.views
import com.ixretec.ixretec.windowRoots
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForReplies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The issue view, opened from a row of the issue reporting home in MainActivity as Alex (1001),
 * who reported 378371 (resolved); 378370 (open) is Kim's.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IssueViewTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test starts its own
     * Backend on the same fixed port. That port is only free for the next test because stop()
     * shuts this one down.
     */
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    /**
     * The launched screens are stopped before the backend they call.
     */
    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /**
     * Lists the fragments depth first, each one followed by its children. For example, a
     * NavHostFragment holding a ViewIssueFragment that shows a dialog fragment gives [host, view,
     * dialog]. This lets dialogs be found whichever fragment manager holds them.
     */
    private fun fragments(activity: MainActivity): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return activity.supportFragmentManager.fragments.flatMap { all(it) }
    }

    /**
     * Returns null until a ViewIssueFragment has created its view, so callers poll it inside
     * waitFor.
     */
    private fun issueView(activity: MainActivity) =
        fragments(activity).filterIsInstance<ViewIssueFragment>().firstOrNull { it.view != null }?.requireView()

    /** Signs in as Alex, opens the issue reporting home and taps the row of [title], as a user does. */
    private fun open(title: String): Pair<MainActivity, View> {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Report an issue")
        // A lambda rather than a value: RecyclerView rebinds and recycles its row views, so every
        // use searches the list again instead of keeping a row that may be stale.
        val row = { views(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.recycler_view && it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }.firstOrNull { title in text(it) } }
        waitFor("the row of $title") { row() != null }
        tap(row()!!)
        // The wait checks for the title's text, not just for the fragment, because the issue fills
        // in after it loads.
        waitFor("the issue $title") { issueView(activity)?.let { title in text(it) } == true }
        return activity to issueView(activity)!!
    }

    /**
     * Reads the backend's live data on each call. first throws NoSuchElementException if no issue
     * has this id.
     */
    private fun issue(id: String) = backend.data().getAsJsonArray("issues").map { it.asJsonObject }.first { it["id"].asString == id }

    /**
     * A reply belongs to an issue through its "message" field, which holds the issue id.
     */
    private fun replies(issueId: String) = backend.data().getAsJsonArray("replies").map { it.asJsonObject }.filter { it["message"].asString == issueId }

    private fun replyList(view: View) = view.findViewById<RecyclerView>(R.id.list)

    /**
     * Taps the issue view's toolbar action [titles] once the issue's permissions show it (through the toolbar's
     * overflow button when it is there), then each next title in the menu it opens, as a finger does.
     */
    private fun action(view: View, vararg titles: String) {
        val toolbar = views(view).filterIsInstance<Toolbar>().first()
        // Only the first title is waited for in the toolbar menu, because the later titles are
        // items of the menu that the first one opens.
        waitFor("the action ${titles[0]}") { toolbar.menu.children.any { it.title == titles[0] && it.isVisible } }
        // The overflow button has no id of its own here, so it is found by appcompat's content
        // description.
        val more = view.context.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        for (title in titles) {
            // A menu opened by the last tap is laid out by the next frames, and its list takes a tap once the pressed
            // state has shown: the clock runs on as a user's eye follows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Every window root is searched, because popup menus and submenus open in windows of
            // their own outside the issue view.
            val item = { windowRoots().flatMap { views(it) }.lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == title } }
            // The overflow button is tapped only when the title is not on screen yet. For example,
            // an action kept in the overflow needs this extra tap, while an item of an already
            // open submenu is found directly.
            if (item() == null) views(toolbar).firstOrNull { it.isShown && it.contentDescription == more }?.let { tap(it) }
            waitFor("$title shown") { item() != null }
            tap(item()!!)
        }
        // Gives the last tap's dialog or sheet time to open before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Scrolls the issue view to bring [control] into sight, as a user swipes to it. */
    private fun reach(control: View) {
        // Passing immediate = true asks the scrolling parents to bring the whole view into sight
        // without animating. Idling the looper then runs the work that scroll has posted.
        control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun reachAndTap(control: View) {
        reach(control)
        tap(control)
    }

    /**
     * Returns the root view of a fragment of type T once one has been created, failing through
     * waitFor if none appears.
     */
    private inline fun <reified T : Fragment> shown(activity: MainActivity): View {
        waitFor(T::class.java.simpleName) { fragments(activity).any { it is T && it.view != null } }
        return fragments(activity).filterIsInstance<T>().first().requireView()
    }

    @Test
    fun theReporterSeesRepliesRepliesAndRatesTheResolvedIssue() {
        // The reply is stored before the issue is opened, so it arrives with the first load of the
        // replies.
        backend.data().getAsJsonArray("replies").add(JsonParser.parseString(
            """{"id": "16100", "message": "378371", "account": "1004", "company": "2002", "created_at": "2026-12-12T10:00:00+0000",
               "content": "<p>Cleaned up this morning</p>", "is_internal": false}"""))
        val (activity, view) = open("Litter")
        waitFor("Kim's reply") { "Cleaned up this morning" in text(replyList(view)) }
        waitForReplies(replyList(view))
        // A reporter gets no tabs. The assignee test further down shows the tabs once the issue is
        // assigned.
        assertFalse(view.findViewById<TabLayout>(R.id.tabs).isShown)

        view.findViewById<EditText>(R.id.edit_text_reply).setText("Thanks, looks good")
        tap(view.findViewById(R.id.reply_submit_btn))
        waitFor("the reply stored") { replies("378371").any { it["content"].asString == "Thanks, looks good" } }
        waitFor("the reply shown") { "Thanks, looks good" in text(replyList(view)) }
        // The user reads that the reply was sent and rates once that message has gone: a message shown meanwhile waits
        // behind it, held by nothing but the bar's weak reference, and the garbage collector may take it before it shows.
        await { activity.getString(R.string.reply_sent_status_text) !in text(activity.window.decorView) }

        // Rating with no stars is refused; four stars, tapped on the fourth, are stored.
        reachAndTap(view.findViewById(R.id.enterRatingButton))
        waitFor("the refusal") { activity.getString(R.string.please_rate) in text(activity.window.decorView) }
        // The refusal must leave the rating unset in the backend.
        assertTrue(issue("378371")["rating"].isJsonNull)
        val stars = view.findViewById<RatingBar>(R.id.ratingBar)
        reach(stars)
        val shown = Rect().also { stars.getGlobalVisibleRect(it) }
        // A touch three quarters of the way across the visible part of the bar, at its vertical
        // center, is expected to give the 4 stars that the next line asserts.
        touch(stars.rootView, shown.left + shown.width() * 0.75f, shown.exactCenterY())
        assertEquals(4f, stars.rating)
        reachAndTap(view.findViewById(R.id.enterRatingButton))
        waitFor("the rating stored") { !issue("378371")["rating"].isJsonNull }
        assertEquals(4, issue("378371")["rating"].asInt)
    }

    @Test
    fun anIssueJustReportedOpensFromItsIdLinkAndTakesAReply() {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        // The API is called directly as account 1001, so the issue exists on the backend but has
        // never been listed on the screen.
        val api = AppModule.provideIssueReportingService(backend.retrofitAs(activity.application) { "1001" })
        val lighting = api.getIssueCategories("3001").execute().body()!!.first { it.name == "Lighting" }
        // The id the backend gives the new issue is used both for the link and for finding the
        // reply afterwards.
        val id = api.saveIssue("3001", IssueV2Request("Car park", null, IssueLocationType.OTHER, lighting, "<p>Flickering light</p>", null,
            title = "Car park light"), "permissions").execute().body()!!.id
        // As MainActivity.onNewIntent hands a tapped link to its NavController: the link's 37 marks an issue
        activity.navController().handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("ixretec://id/$id")))
        waitFor("the issue of the link") { issueView(activity)?.let { "Car park light" in text(it) } == true }
        val view = issueView(activity)!!
        view.findViewById<EditText>(R.id.edit_text_reply).setText("Since Monday")
        tap(view.findViewById(R.id.reply_submit_btn))
        waitFor("the reply stored") { replies(id).any { it["content"].asString == "Since Monday" } }
        waitFor("the reply shown") { "Since Monday" in text(replyList(view)) }
    }

    @Test
    fun anAssigneeStartsTheWorkflowAndReadsTheNoteAsAnInternalComment() {
        // Making 1001 an assignee before the screen opens is what makes the workflow's transition
        // buttons appear.
        issue("378370").add("assignees", JsonParser.parseString("""[{"account": "1001", "company": "2001"}]"""))
        val (activity, view) = open("Broken lamp")
        // Transition buttons are found by their tag and by the word they show, since there can be
        // more than one.
        val start = { views(view).firstOrNull { it.tag == "transition_button" && "Start" in text(it) } }
        waitFor("the Start transition") { start() != null }
        reachAndTap(start()!!)
        val dialog = { fragments(activity).filterIsInstance<WorkflowTransitionDialog>().firstOrNull()?.dialog }
        waitFor("the workflow dialog") { dialog()?.isShowing == true }
        dialog()!!.findViewById<TextInputLayout>(R.id.note_input).editText!!.setText("Ladder ordered")
        // The size of the log before the tap marks where to start, so answeredSince only counts
        // the calls that follow the transition.
        val sent = httpLog.size
        // The test taps the dialog's cancel_button to send the transition. The status it then
        // waits for is the proof that the transition went through.
        tap(dialog()!!.findViewById(R.id.cancel_button))
        waitFor("the status stored") { issue("378370")["status"].asString == "inprogress" }
        // The screen then loads the issue and its replies again: the tab is touched once those loads have ended.
        waitFor("the issue loaded again") {
            answeredSince(sent, "issues/378370") && answeredSince(sent, "messages/378370/replies") &&
                !view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing
        }

        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        assertTrue(tabs.isShown)
        // The tab at index 1 is the one that lists internal comments, where the note should
        // appear.
        reachAndTap(tabs.getTabAt(1)!!.view)
        waitFor("the note among the internal comments") { "Ladder ordered" in text(replyList(view)) }
        // Checks that exactly one reply exists for the issue and that it is internal, so the note
        // was not also posted as a public reply.
        assertEquals(listOf(true), replies("378370").map { it["is_internal"].asBoolean })
    }

    @Test
    fun theReporterAnswersTheInactivityNoticeWithAQuickReply() {
        // The resolved issue is reopened, and reminders are turned on in its category, so the
        // screen shows the inactivity notice with its decline button.
        issue("378371").addProperty("status", "open")
        backend.data().getAsJsonArray("issue_categories").map { it.asJsonObject }.first { it["id"].asString == "8102" }.apply {
            addProperty("is_inactivity_reminder_enabled", true)
            addProperty("inactivity_reminder_interval", 3600)
        }
        val (activity, view) = open("Litter")
        val decline = { views(view).firstOrNull { it.id == R.id.declineButton && it.isShown } }
        waitFor("the inactivity notice") { decline() != null }
        reachAndTap(decline()!!)
        val dialog = { fragments(activity).filterIsInstance<QuickReplyDialog>().firstOrNull()?.dialog }
        waitFor("the quick reply dialog") { dialog()?.isShowing == true }
        // The dialog comes with its text already filled in. Submitting it unchanged must store
        // exactly the string on the next line.
        tap(dialog()!!.findViewById(R.id.submit_button))
        val answer = activity.getString(R.string.qr_prefilled_not_resolved_title)
        waitFor("the quick reply stored") { replies("378371").any { it["content"].asString == answer } }
    }

    @Test
    fun anAccountWhoseRoleCanAssignTakesKimsIssueOn() {
        // Turns can_assign on in the first inner role of 1001's first role entry, which is what
        // the Edit assignees action needs.
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }
            .getAsJsonArray("roles")[0].asJsonObject.getAsJsonArray("roles")[0].asJsonObject.addProperty("can_assign", true)
        val (activity, view) = open("Broken lamp")
        action(view, "Edit assignees")
        val sheet = shown<EditAssigneesDialog>(activity)
        val row = { sheet.findViewById<RecyclerView>(R.id.item_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { "Alex Jansen" in text(it) } }
        waitFor("Alex among the people") { row() != null }
        tap(row()!!)
        tapView(sheet, activity.getString(R.string.save))
        // The assignees must be exactly [1001], so this one tap made 1001 the issue's only
        // assignee.
        waitFor("the assignee stored") { issue("378370")["assignees"].asJsonArray.map { it.asJsonObject["account"].asString } == listOf("1001") }
    }

    /** Adds a file through the issue view's toolbar action [titles], picked among the device's files as a user picks it. */
    private fun addFile(activity: MainActivity, view: View, vararg titles: String) {
        // A small temporary file is enough for the picker to return and for the upload to send
        // something.
        val file = File.createTempFile("receipt", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        action(view, *titles)
        val sheet = shown<IssueAddFileDialogFragment>(activity)
        waitFor("the file picker") { sheet.findViewById<View>(R.id.image_picker) != null }
        tap(sheet.findViewById(R.id.image_picker))
        // The image picker opens a plain dialog, so it is taken as Robolectric's most recent
        // dialog.
        val options = ShadowDialog.getLatestDialog().window!!.decorView
        // The options are checked in their exact order, each one followed by a newline.
        assertEquals("Gallery\nCamera\nFiles\n", text(options))
        tapView(options, "Files")
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Robolectric records the activity the picker started. Delivering RESULT_OK with the
        // file's URI plays the part of a user choosing that file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Upload is tapped only once the sheet's view model holds the issue, since the upload
        // needs it.
        val issueLoaded = { ViewModelProvider(fragments(activity).filterIsInstance<IssueAddFileDialogFragment>().first())[IssueActionViewModel::class.java]
            .issue.value?.data != null }
        waitFor("the issue in the sheet") { issueLoaded() }
        tapView(sheet, activity.getString(R.string.upload))
    }

    @Test
    fun theReporterAddsAFile() {
        val (activity, view) = open("Litter")
        addFile(activity, view, "Add attachment")
        // The file must land in the public attachments list.
        waitFor("the file attached") { issue("378371")["attachments"].asJsonArray.size() == 1 }
        // The sheet closes once the upload has answered, so nothing of it is left running for the next test
        waitFor("the sheet closed") { fragments(activity).none { it is IssueAddFileDialogFragment } }
    }

    @Test
    fun anAssigneeAddsAnInternalFile() {
        issue("378370").add("assignees", JsonParser.parseString("""[{"account": "1001", "company": "2001"}]"""))
        val (activity, view) = open("Broken lamp")
        addFile(activity, view, "Add attachment", "Add internal attachment")
        waitFor("the internal file attached") { issue("378370")["attachments_internal"].asJsonArray.size() == 1 }
        // The internal upload must leave the public list empty.
        assertEquals(0, issue("378370")["attachments"].asJsonArray.size())
        // The same action's other choice adds a public file
        waitFor("the first sheet closed") { fragments(activity).none { it is IssueAddFileDialogFragment } }
        // The second choice of the same action fills the public list, so the two choices write to
        // separate lists.
        addFile(activity, view, "Add attachment", "Add public attachment")
        waitFor("the public file attached") { issue("378370")["attachments"].asJsonArray.size() == 1 }
    }
}
