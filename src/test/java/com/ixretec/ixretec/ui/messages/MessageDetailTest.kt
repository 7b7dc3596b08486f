package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.stopLaunched
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.di2.AppModule
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.requests
import com.ixretec.ixretec.await
import com.ixretec.ixretec.answeredSince
import com.ixretec.ixretec.holdsStill
import com.ixretec.ixretec.httpLog
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.retrofitAs
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.view.FavoriteButton
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForReplies
import com.ixretec.ixretec.windowRoots
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The message detail screen, opened from MainActivity signed in as Alex (1001) with a finger, mostly
 * from the start tab's journal, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageDetailTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        activity = launchSignedIn(backend, "1001", R.id.journal)
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun aJournalRowOpensTheMessageWithItsReplies() {
        // Message 1407002 is on the Marketplace channel, which Alex does not follow: its card shows it.
        openFromJournal("1407002", "Marketplace")
        waitFor("the message and its reply") { detailText().let { "Two glass display cases" in it && "We would like one" in it } }
        assertEquals("1407002", navController().currentBackStackEntry!!.arguments!!.getString("messageId"))
    }

    /** A message sent with two PNGs: its pager shows the first, the next arrow the second, which a tap opens full size, to share or look at. */
    @Test
    fun aMessagesImagesArePagedAndOpenFullSize() {
        val files = AppModule.provideFilesApi(backend.retrofitAs(activity.application) { "1001" })
        val images = listOf("front.png", "inside.png").map { name ->
            val png = android.util.Base64.decode(PNG, android.util.Base64.DEFAULT).toRequestBody("image/png".toMediaType())
            files.uploadFile("2001", MultipartBody.Part.createFormData("file", name, png), "".toRequestBody()).execute().body()!!
        }
        val written = Message().apply {
            msgType = MsgTypeEnum.MESSAGE; channelId = "7101"; title = "Our new shop window"; content = "<p>Two photos of it</p>"; isPrivate = false; attachments = images
        }
        val id = AppModule.provideMessagesService(backend.retrofitAs(activity.application) { "1001" }).saveMessage("3001", written, false, "company").execute().body()!!.id
        openFromJournal(id, "Centre news")

        val pager = { detail().requireView().findViewById<ViewPager>(R.id.pager) }
        waitFor("the two images") { pager().isShown && pager().adapter?.count == 2 }
        tap(detail().requireView().findViewById(R.id.nextButton))
        // The pager slides to its page as frames are drawn, which Robolectric doesn't do: its scroll is run as a frame runs it.
        waitFor("the second image") { pager().computeScroll(); pager().currentItem == 1 && pager().scrollX == pager().width }
        tap(views(pager()).single { it.id == R.id.photo && it.getGlobalVisibleRect(Rect()) })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FullsizeImageActivity::class.java.name, opened.component!!.className)
        assertEquals("inside.png", (opened.getSerializableExtra("file") as File).name)

        val full = Robolectric.buildActivity(FullsizeImageActivity::class.java, opened).setup().get()
        val photo = full.findViewById<View>(R.id.photo_view)
        val clock = { millis: Long -> shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)) }
        // The app bar hides itself a moment after the image opens; a tap on the image brings it back.
        clock(200)
        assertFalse(full.supportActionBar!!.isShowing)
        tap(photo)
        clock(400)
        assertTrue(full.supportActionBar!!.isShowing)
        val shown = { view: View -> Rect().also { view.getGlobalVisibleRect(it) } }
        assertTrue("the image fills the screen below the app bar", shown(photo).height() > full.window.decorView.height / 2)
        assertFalse("the app bar lies over the image", Rect.intersects(shown(photo), shown(full.findViewById(R.id.toolbar))))
        tapView(full.window.decorView, "Share")
        waitFor("the share sheet") { shadowOf(full).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // A second tap on the image hides the app bar again.
        tap(photo)
        assertFalse(full.supportActionBar!!.isShowing)
    }

    @Test
    fun likeFollowVoteAndDeleteReachTheBackend() {
        openFromJournal("7006")
        val like = { detail().requireView().findViewById<FavoriteButton>(R.id.favoriteButton) }
        tap(like())
        waitFor("the like stored") { message("7006").getAsJsonArray("interested").any { it.asString == "1001" } }
        // The second tap reads the adapter's item, which takes the like after the view model (the list is diffed off the main thread).
        waitFor("the like shown") {
            like().isChecked && detail().messageViewModel.messageResource.value?.data?.isInterested == true &&
                (detail().requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MessageAdapter3).currentList.single().isInterested == true
        }
        tap(like())
        waitFor("the like taken back") { message("7006").getAsJsonArray("interested").none { it.asString == "1001" } }

        tapMenuItem(activity, "Follow")
        waitFor("the follow stored") { message("7006").getAsJsonArray("followers")?.any { it.asString == "1001" } == true }

        // The poll's second option, "No"
        tap(detail().requireView().findViewById<LinearLayout>(R.id.votingLayout).getChildAt(1))
        waitFor("the vote stored") { backend.data().getAsJsonArray("votes").any { it.asJsonObject["account"].asString == "1001" } }
        assertEquals(1, backend.data().getAsJsonArray("votes").single().asJsonObject["choice"].asInt)

        navigateUp(activity)
        openFromJournal("1407002", "Marketplace")
        tapMenuItem(activity, "Delete")
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        waitFor("the message deleted") { backend.data().getAsJsonArray("messages").none { it.asJsonObject["id"].asString == "1407002" } }
        waitFor("the screen closed") { navController().currentDestination?.id != R.id.messageFragment || navController().currentBackStackEntry!!.arguments!!.getString("messageId") != "1407002" }
    }

    /** A reply is sent; Kim's reply is liked, and its like count opens who liked it. */
    @Test
    fun aReplyIsSentShownAndLiked() {
        openFromJournal("1407001")
        waitForReplies(replyList())
        val box = detail().requireView().findViewById<EditText>(R.id.edit_text_reply)
        box.setText("See you there")
        tap(detail().requireView().findViewById(R.id.reply_submit_btn))
        waitFor("the reply stored") { replies().any { it["content"].asString == "See you there" } }
        waitFor("the reply shown") { "See you there" in text(replyList()) }

        navigateUp(activity)
        openFromJournal("1407002", "Marketplace")
        waitForReplies(replyList())
        tap(replyControl("We would like one", R.id.favorite_button))
        waitFor("the reply like stored") { reply("16001").getAsJsonArray("interested")?.any { it.asString == "1001" } == true }
        tap(replyControl("We would like one", R.id.button_likes_count))
        waitFor("who liked") { "Alex" in dialogText() }
    }

    @Test
    fun aNestedReplyIsWrittenUnderAReply() {
        openFromJournal("1407002", "Marketplace")
        waitForReplies(replyList())
        tap(replyControl("We would like one", R.id.button_reply_action))
        waitFor("the thread") { fragment<NestedReplyFragment>()?.view?.let { "We would like one" in text(it) } == true }
        val thread = fragment<NestedReplyFragment>()!!.requireView()
        waitForReplies(thread.findViewById<View>(R.id.summary_layout).findViewById(R.id.list))
        thread.findViewById<EditText>(R.id.edit_text_reply).setText("Collect them on Monday")
        tap(thread.findViewById(R.id.reply_submit_btn))
        waitFor("the nested reply stored") { replies().any { it["reply"]?.asString == "16001" && it["content"].asString == "Collect them on Monday" } }
        waitFor("the nested reply shown") { "Collect them on Monday" in text(thread.findViewById(R.id.summary_layout)) }

        // The thread then holds still, loading again only when the reply or its replies change: a long press on the nested
        // reply opens its actions, whose Delete removes it.
        val loads = requests("replies/16001/replies").size
        val end = System.currentTimeMillis() + 3_000
        await { System.currentTimeMillis() >= end }
        assertTrue("the thread loads again and again", requests("replies/16001/replies").size <= loads + 1)
        tap(replyControl("Collect them on Monday", R.id.title_text) { thread.findViewById<View>(R.id.summary_layout).findViewById(R.id.list) }, long = true)
        waitFor("the nested reply's actions sheet") { sheet()?.view != null }
        tapView(sheet()!!.requireView(), "Delete")
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        waitFor("the nested reply deleted") { replies().none { it["content"].asString == "Collect them on Monday" } }
    }

    @Test
    fun theReplyActionsSheetDeletesOnesOwnReply() {
        openFromJournal("1407001")
        waitForReplies(replyList())
        detail().requireView().findViewById<EditText>(R.id.edit_text_reply).setText("Wrong channel, sorry")
        tap(detail().requireView().findViewById(R.id.reply_submit_btn))
        waitFor("the reply shown") { "Wrong channel" in text(replyList()) }

        // A long press on the reply (on its time line, which leaves the press to the row)
        tap(replyControl("Wrong channel", R.id.title_text), long = true)
        waitFor("the reply actions sheet") { navController().currentDestination?.id == R.id.replyActionsBottomSheetDialog }
        waitFor("the sheet's delete entry") { sheet()?.view != null }
        tapView(sheet()!!.requireView(), "Delete")
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        waitFor("the reply deleted") { replies().none { it["content"].asString == "Wrong channel, sorry" } }
    }

    /** Alex opens Kim's poll (7006, which Kim likes) from the journal: its like count opens who liked it, and once Alex voted, its vote count who voted. */
    @Test
    fun theLikeAndVoteCountsOpenWhoLikedAndVoted() {
        message("7006").getAsJsonArray("interested").add("1004")
        // The channel's card loads its timeline afresh, with Kim's like
        openFromJournal("7006", "Centre news")
        val likes = { detail().requireView().findViewById<View>(R.id.interestButton) }
        waitFor("the poll's like count") { "Should the centre open on Sundays" in detailText() && likes().isShown }
        tap(likes())
        waitFor("who liked") { "Kim" in dialogText() }
        tap(dialogButton(DialogInterface.BUTTON_POSITIVE))
        tap(detail().requireView().findViewById<LinearLayout>(R.id.votingLayout).getChildAt(0))
        val votes = { detail().requireView().findViewById<View>(R.id.presentButton) }
        waitFor("the vote count") { votes().isShown }
        tap(votes())
        waitFor("who voted") { "Alex" in dialogText() }
    }

    @Test
    fun anIdLinkOpensTheMessage() {
        // A message written now (its id, as a seeded one's, starts with the 14 of a message's link)
        val written = Message().apply { msgType = MsgTypeEnum.MESSAGE; channelId = "7101"; title = "Open late"; content = "<p>All shops stay open</p>"; isPrivate = false }
        val id = AppModule.provideMessagesService(backend.retrofitAs(activity.application) { "1001" }).saveMessage("3001", written, false, "company").execute().body()!!.id
        // As MainActivity.onNewIntent hands a tapped link to its NavController.
        navController().handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("ixretec://id/$id")))
        waitFor("the message of the link") {
            navController().currentDestination?.id == R.id.messageFragment &&
                navController().currentBackStackEntry!!.arguments!!.getString("messageId") == id
        }
        waitFor("its text") { "All shops stay open" in detailText() }
    }

    @Test
    fun aStrangersMessageCannotBeDeletedAndAnEmptyReplyIsNotSent() {
        openFromJournal("1407001")
        waitFor("the menu prepared") { detailText().contains("All shops stay open") }
        val menu = shadowOf(activity).optionsMenu
        assertFalse(menu.findItem(R.id.menu_action_delete).isVisible)

        tap(detail().requireView().findViewById(R.id.reply_submit_btn))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(detail().requireView().findViewById<EditText>(R.id.edit_text_reply).error != null)
        assertEquals(0, replies().count { it["message"]?.asString == "1407001" })
    }

    /** A warning of Alex's own shop, opened from its link (ixretec://messages/8501), which its company may set pending or close. */
    @Test
    fun aWarningsStatusIsChangedOnItsDetail() {
        warning("8501").addProperty("company", "2001")
        navController().handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("ixretec://messages/8501")))
        val spinner = { fragment<MessageFragment>()?.view?.findViewById<Spinner>(R.id.statusSpinner) }
        waitFor("the status spinner") { spinner()?.isShown == true && spinner()!!.selectedItemPosition == 0 }
        tap(spinner()!!)
        waitFor("the statuses") { popupItem("Closed") != null }
        tap(popupItem("Closed")!!)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor("the warning closed") { warning("8501")["status"].asString == "closed" }
        waitFor("the new status shown") { "Status changed to Closed" in text(activity.window.decorView) }
    }

    /** Opens message [id] from the start tab's journal as Alex does (through the card of its [channel] when given). */
    private fun openFromJournal(id: String, channel: String? = null) = openFromJournal(activity, message(id)["title"].asString, channel)

    /** The control [id] of the shown reply row that reads [reply], once it shows. */
    private fun replyControl(reply: String, id: Int, list: () -> RecyclerView = ::replyList): View {
        val control = { list().children.firstOrNull { reply in text(it) }?.findViewById<View>(id)?.takeIf { it.isShown } }
        waitFor("the control of the reply $reply") { control() != null }
        // Scrolled to, as a user swipes the message up to its replies
        control()!!.requestRectangleOnScreen(Rect(0, 0, control()!!.width, control()!!.height), true)
        waitFor("the reply on screen") { control()?.getGlobalVisibleRect(Rect()) == true }
        return control()!!
    }

    /** The shown item of a drop-down (a spinner's list) reading [label]. */
    private fun popupItem(label: String) = windowRoots().flatMap { views(it) }.lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == label }

    private fun dialogButton(which: Int): View {
        waitFor("the dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(which)?.isShown == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)
    }

    private fun warning(id: String): JsonObject =
        backend.data().getAsJsonArray("warnings").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun message(id: String): JsonObject =
        backend.data().getAsJsonArray("messages").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun replies() = backend.data().getAsJsonArray("replies").map { it.asJsonObject }

    private fun reply(id: String) = replies().first { it["id"].asString == id }

    private fun detail() = fragment<MessageFragment>()!!

    private fun detailText() = fragment<MessageFragment>()?.view?.let { text(it) } ?: ""

    private fun dialogText() = ShadowDialog.getLatestDialog()?.let { text(it.window!!.decorView) } ?: ""

    private fun replyList() = detail().requireView().findViewById<View>(R.id.reply_list).findViewById<RecyclerView>(R.id.list)

    private fun sheet() = navHost().childFragmentManager.fragments.filterIsInstance<ReplyActionsBottomSheetDialog>().firstOrNull()

    private inline fun <reified T : Fragment> fragment(): T? = navHost().childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun navController() = activity.navController()
}

/** A 1x1 PNG. */
private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

/** Taps the toolbar's up arrow, as a user goes back. */
internal fun navigateUp(activity: FragmentActivity) {
    val up = activity.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
    tap(views(activity.window.decorView).last { it.isShown && it.contentDescription == up })
}

/** Opens the toolbar's overflow menu and taps its item [title], as a user does. */
internal fun tapMenuItem(activity: FragmentActivity, title: String) {
    val more = activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
    tap(views(activity.window.decorView).last { it.isShown && it.contentDescription == more })
    val item = { windowRoots().flatMap { views(it) }.lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == title } }
    waitFor("the menu item $title") { item() != null }
    tap(item()!!)
    // A list item's click runs once its pressed state has shown.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}

/**
 * Opens the message titled [title] from the start tab's journal as a user does: the card of its [channel] when given,
 * then its row, scrolled to, tapped on its title.
 */
internal fun openFromJournal(activity: FragmentActivity, title: String, channel: String? = null) {
    val fragments = { activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments }
    val journal = { fragments().filterIsInstance<JournalFragment>().lastOrNull()?.view }
    waitFor("the journal") { activity.destination() == R.id.journal && journal() != null }
    val slider = { journal()!!.findViewById<RecyclerView>(R.id.channel_slider) }
    waitFor("the channel cards") { slider().childCount > 2 }
    val mark = httpLog.size
    if (channel != null) tap(slider().children.first { channel in text(it) })
    val list = { journal()!!.findViewById<RecyclerView>(R.id.recycler_view_2) }
    val position = { (list().adapter as JournalAdapter).currentList.indexOfFirst { it.title == title } }
    waitFor("$title in the journal") { position() >= 0 }
    list().scrollToPosition(position())
    val titleView = {
        list().children.firstOrNull { title in text(it) }
            ?.let { row -> ArrayList<View>().also { row.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
    }
    // Once the load the journal started (the card's, else the start's) has ended and its rows are in place: the list first shows
    // the rows it held, the loaded ones replace them, and a touch meanwhile opens nothing.
    val loaded = ViewModelProvider(fragments().filterIsInstance<JournalFragment>().last())[MessagesViewModel::class.java].messages
    waitFor("its row on screen, loaded") {
        (channel == null || answeredSince(mark, "timeline")) && !journal()!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing &&
            holdsStill(list(), loaded.value?.data) && titleView()?.getGlobalVisibleRect(Rect()) == true
    }
    tap(titleView()!!)
    waitFor("the message $title") {
        activity.destination() == R.id.messageFragment && fragments().filterIsInstance<MessageFragment>().lastOrNull()?.view?.let { title in text(it) } == true
    }
}
