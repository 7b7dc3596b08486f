package com.ixretec.ixretec.ui.messages

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppModule
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.frame
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.retrofitAs
import com.ixretec.ixretec.text
import com.ixretec.ixretec.view.FavoriteButton
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForReplies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The message detail screen (jobs 25-31), opened from MainActivity signed in as Alex (1001), against
 * the backend stand-in.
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
    fun stopBackend() = backend.stop()

    @Test
    fun aJournalRowOpensTheMessageWithItsReplies() {
        // Message 1407002 is on the Marketplace channel, which Sam does not follow: its card shows it.
        val slider = { fragment<JournalFragment>()!!.requireView().findViewById<RecyclerView>(2131362281) }
        waitFor("the channel cards") { fragment<JournalFragment>()?.view != null && slider().childCount > 2 }
        (0 until slider().childCount).map { slider().getChildAt(it) }.first { "Marketplace" in text(it) }.performClick()
        waitFor("message 1407002 in the journal") { fragment<JournalFragment>()?.view?.let { "Display cases for sale" in text(it) } == true }
        val journal = fragment<JournalFragment>()!!.requireView().findViewById<RecyclerView>(2131363450)
        val row = (0 until journal.childCount).map { journal.getChildAt(it) }.first { "Display cases for sale" in text(it) }
        (journal.getChildViewHolder(row) as JournalAdapter.MessageViewHolder).messageLayout!!.performClick()

        waitFor("the message and its reply") { detailText().let { "Two glass display cases" in it && "We would like one" in it } }
        assertEquals("1407002", navController().currentBackStackEntry!!.arguments!!.getString("messageId"))
    }

    @Test
    fun likeFollowVoteAndDeleteReachTheBackend() {
        openMessage("7006")
        val like = { detail().requireView().findViewById<FavoriteButton>(R.id.favoriteButton) }
        like().performClick()
        waitFor("the like stored") { message("7006").getAsJsonArray("interested").any { it.asString == "1001" } }
        // The second tap reads the adapter's item, which takes the like after the view model (the list is diffed off the main thread).
        waitFor("the like shown") {
            like().isChecked && detail().messageViewModel.messageResource.value?.data?.isInterested == true &&
                (detail().requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MessageAdapter3).currentList.single().isInterested == true
        }
        like().performClick()
        waitFor("the like taken back") { message("7006").getAsJsonArray("interested").none { it.asString == "1001" } }

        shadowOf(activity).clickMenuItem(R.id.menu_action_follow)
        waitFor("the follow stored") { message("7006").getAsJsonArray("followers")?.any { it.asString == "1001" } == true }

        val votes = detail().requireView().findViewById<LinearLayout>(R.id.votingLayout)
        votes.getChildAt(1).performClick()
        waitFor("the vote stored") { backend.data().getAsJsonArray("votes").any { it.asJsonObject["account"].asString == "1001" } }
        assertEquals(1, backend.data().getAsJsonArray("votes").single().asJsonObject["choice"].asInt)

        openMessage("1407002")
        shadowOf(activity).clickMenuItem(R.id.menu_action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the message deleted") { backend.data().getAsJsonArray("messages").none { it.asJsonObject["id"].asString == "1407002" } }
        waitFor("the screen closed") { navController().currentDestination?.id != R.id.messageFragment || navController().currentBackStackEntry!!.arguments!!.getString("messageId") != "1407002" }
    }

    @Test
    fun aReplyIsSentShownAndLiked() {
        openMessage("1407001")
        waitForReplies(replyList())
        val box = detail().requireView().findViewById<EditText>(R.id.edit_text_reply)
        box.setText("See you there")
        detail().requireView().findViewById<View>(R.id.reply_submit_btn).performClick()
        waitFor("the reply stored") { replies().any { it["content"].asString == "See you there" } }
        waitFor("the reply shown") { "See you there" in text(replyList()) }

        openMessage("1407002")
        waitFor("Kim's reply shown") { "We would like one" in text(replyList()) }
        replyList().getChildAt(0).findViewById<View>(R.id.favorite_button).performClick()
        waitFor("the reply like stored") { reply("16001").getAsJsonArray("interested")?.any { it.asString == "1001" } == true }
    }

    @Test
    fun aNestedReplyIsWrittenUnderAReply() {
        openMessage("1407002")
        waitFor("Kim's reply shown") { "We would like one" in text(replyList()) }
        replyList().getChildAt(0).findViewById<View>(R.id.button_reply_action).performClick()
        waitFor("the thread") { fragment<NestedReplyFragment>()?.view?.let { "We would like one" in text(it) } == true }
        val thread = fragment<NestedReplyFragment>()!!.requireView()
        waitForReplies(thread.findViewById<View>(R.id.summary_layout).findViewById(R.id.list))
        thread.findViewById<EditText>(R.id.edit_text_reply).setText("Collect them on Monday")
        thread.findViewById<View>(R.id.reply_submit_btn).performClick()
        waitFor("the nested reply stored") { replies().any { it["reply"]?.asString == "16001" && it["content"].asString == "Collect them on Monday" } }
        waitFor("the nested reply shown") { "Collect them on Monday" in text(thread.findViewById(R.id.summary_layout)) }
    }

    @Test
    fun theReplyActionsSheetDeletesOnesOwnReply() {
        openMessage("1407001")
        waitForReplies(replyList())
        detail().requireView().findViewById<EditText>(R.id.edit_text_reply).setText("Wrong channel, sorry")
        detail().requireView().findViewById<View>(R.id.reply_submit_btn).performClick()
        waitFor("the reply shown") { "Wrong channel" in text(replyList()) }

        replyList().getChildAt(0).performLongClick()
        waitFor("the reply actions sheet") { navController().currentDestination?.id == R.id.replyActionsBottomSheetDialog }
        waitFor("the sheet's delete entry") { sheet()?.view != null }
        com.ixretec.ixretec.tapView(sheet()!!.requireView(), "Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the reply deleted") { replies().none { it["content"].asString == "Wrong channel, sorry" } }
    }

    /** Alex opens Kim's poll (7006, which Kim likes) from the journal: its like count opens who liked it, and once Alex voted, its vote count who voted. */
    @Test
    fun theLikeAndVoteCountsOpenWhoLikedAndVoted() {
        message("7006").getAsJsonArray("interested").add("1004")
        val journal = { fragment<JournalFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_2) }
        val polls = { (journal().adapter as JournalAdapter).currentList.indexOfFirst { it.id == "7006" } }
        waitFor("the poll in the journal") { fragment<JournalFragment>()?.view != null && polls() >= 0 }
        journal().scrollToPosition(polls())
        waitFor("its row") { "Sunday opening" in text(journal()) }
        val row = (0 until journal().childCount).map { journal().getChildAt(it) }.first { "Sunday opening" in text(it) }
        (journal().getChildViewHolder(row) as JournalAdapter.MessageViewHolder).messageLayout!!.performClick()
        waitFor("the poll") { "Should the centre open on Sundays" in detailText() }
        detail().requireView().findViewById<View>(R.id.interestButton).performClick()
        waitFor("who liked") { "Kim" in dialogText() }
        ShadowDialog.getLatestDialog().dismiss()
        detail().requireView().findViewById<LinearLayout>(R.id.votingLayout).getChildAt(0).performClick()
        val votes = { detail().requireView().findViewById<View>(R.id.presentButton) }
        waitFor("the vote count") { votes().isShown }
        votes().performClick()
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
        openMessage("1407001")
        waitFor("the menu prepared") { detailText().contains("All shops stay open") }
        val menu = shadowOf(activity).optionsMenu
        assertFalse(menu.findItem(R.id.menu_action_delete).isVisible)

        detail().requireView().findViewById<View>(R.id.reply_submit_btn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(detail().requireView().findViewById<EditText>(R.id.edit_text_reply).error != null)
        assertEquals(0, replies().count { it["message"]?.asString == "1407001" })
    }

    @Test
    fun theCalendarANotificationAndTheWarningsListOpenTheirMessage() {
        navController().navigate(R.id.calendar)
        tap("Winter market")
        opened("7003", MessageFragment.Origin.CALENDAR, "Stalls on the central square")

        // A notification of a message (the app tells a message by its id's 14 or 18)
        backend.data().getAsJsonArray("messages").add(message("1407001").deepCopy().apply { addProperty("id", "14124") })
        backend.data().getAsJsonArray("notifications").add(backend.data().getAsJsonArray("notifications")[0].deepCopy().asJsonObject
            .apply { addProperty("id", "6099"); addProperty("message_id", "14124"); addProperty("content", "Open late on Thursday") })
        navController().navigate(R.id.drawer_notifications)
        val notifications = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor("the notification") { notifications()?.let { "Open late on Thursday" in text(it) } == true }
        (0 until notifications().childCount).map { notifications().getChildAt(it) }.first { "Open late on Thursday" in text(it) }.performClick()
        opened("14124", MessageFragment.Origin.NOTIFICATIONS, "All shops stay open")

        navController().navigate(R.id.warnings_FR)
        val warnings = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor("the warnings") { warnings()?.let { "Car park" in text(it) } == true }
        (0 until warnings().childCount).map { warnings().getChildAt(it) }.first { "Car park" in text(it) }.performClick()
        opened("8501", MessageFragment.Origin.WARNING, "Car park")
    }

    @Test
    fun aWarningsStatusIsChangedOnItsDetail() {
        // A warning of Alex's own shop, which its company may open, set pending or close
        warning("8501").addProperty("company", "2001")
        navController().navigate(R.id.messageFragment, bundleOf("messageId" to "8501", "origin" to MessageFragment.Origin.WARNING))
        val spinner = { fragment<MessageFragment>()?.view?.findViewById<Spinner>(R.id.statusSpinner) }
        waitFor("the status spinner") { spinner()?.isShown == true && spinner()!!.selectedItemPosition == 0 }
        spinner()!!.setSelection(2)
        waitFor("the warning closed") { warning("8501")["status"].asString == "closed" }
        waitFor("the new status shown") { "Status changed to Closed" in text(activity.window.decorView) }
    }

    /** Waits until the detail screen shows message [id], opened from [origin], with [content]. */
    private fun opened(id: String, origin: MessageFragment.Origin, content: String) = waitFor("message $id from $origin") {
        navController().currentDestination?.id == R.id.messageFragment &&
            navController().currentBackStackEntry!!.arguments!!.let { it.getString("messageId") == id && it.getSerializable("origin") == origin } &&
            content in detailText()
    }

    /** Taps the Compose node of the activity that holds [label] and takes clicks, once it is drawn. */
    private fun tap(label: String) {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun roots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun holds(node: SemanticsNode) = all(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } }
        val target = { roots(activity.window.decorView).flatMap { all(it) }.lastOrNull { SemanticsActions.OnClick in it.config && holds(it) } }
        waitFor(label) { frame(activity.window.decorView); target() != null }
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun warning(id: String): JsonObject =
        backend.data().getAsJsonArray("warnings").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun openMessage(id: String) {
        navController().navigate(R.id.messageFragment, bundleOf("messageId" to id))
        waitFor("message $id shown") { fragment<MessageFragment>()?.view?.let { message(id)["title"].asString in text(it) } == true }
    }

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
