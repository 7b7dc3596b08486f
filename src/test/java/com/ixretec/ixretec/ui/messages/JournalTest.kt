package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.stopLaunched
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.semanticsNodes
import com.ixretec.ixretec.showsText
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.text
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForFrames

/** The journal tab of a signed-in account, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class JournalTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        // Centre news lets Alex pin its messages, as it does a manager.
        channel("7101").getAsJsonArray("permissions").add("message.pin.my_timeline")
        // The start tab shows the journal.
        activity = launchSignedIn(backend, "1001", R.id.journal)
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    /**
     * My timeline holds the followed channels' messages: Marketplace (7102, not followed), opened from its card, adds none of
     * its own when Alex comes back; followed, they join it, and unfollowed they leave it when it loads again.
     */
    @Test
    fun theJournalShowsTheTimelineOfTheFollowedChannels() {
        waitFor("message 1407001 in the journal") {
            journal()?.view?.findViewById<View>(R.id.recycler_view_2)?.let { "Late opening on Thursday" in text(it) } == true
        }
        val slider = { journal()!!.requireView().findViewById<RecyclerView>(R.id.channel_slider) }
        val card = { name: String -> (0 until slider().childCount).map { slider().getChildAt(it) }.first { name in text(it) } }
        // The titles of the list's rows, those scrolled out of sight too, once its load has ended.
        val loaded = { titles: (List<String?>) -> Boolean ->
            !journal()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing &&
                titles((journal()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_2).adapter as JournalAdapter).currentList.map { it.title })
        }
        val marketplace = { loaded { "Display cases for sale" in it && "Late opening on Thursday" !in it } }
        val myTimeline = { withMarketplace: Boolean -> loaded { "Late opening on Thursday" in it && ("Display cases for sale" in it) == withMarketplace } }

        tap(card("Marketplace"))
        waitFor("Marketplace's messages") { marketplace() }
        tap(card("My timeline"))
        waitFor("My timeline without Marketplace's messages") { myTimeline(false) }

        tap(card("Marketplace"))
        waitFor("Marketplace's messages") { marketplace() }
        waitForFrames("the follow button") { clearOfTheList(activity.getString(R.string.follow_channel)) }
        tapText(activity.getString(R.string.follow_channel))
        waitFor("the follow stored") { channel("7102").getAsJsonArray("followers").any { it.asString == "1001" } }
        waitForFrames("the unfollow button") { showsText(activity.getString(R.string.unfollow_channel)) }
        tap(card("My timeline"))
        waitFor("My timeline with Marketplace's messages") { myTimeline(true) }

        tap(card("Marketplace"))
        waitFor("Marketplace's messages") { marketplace() }
        waitForFrames("the unfollow button") { clearOfTheList(activity.getString(R.string.unfollow_channel)) }
        tapText(activity.getString(R.string.unfollow_channel))
        waitFor("the unfollow stored") { channel("7102").getAsJsonArray("followers").none { it.asString == "1001" } }
        waitForFrames("the follow button") { showsText(activity.getString(R.string.follow_channel)) }
        tap(card("My timeline"))
        waitFor("My timeline without Marketplace's messages") { myTimeline(false) }
    }

    /**
     * Marketplace (seed channel 7102) is followed from the button beside the cards; Centre news (7101) pins message 1407001:
     * selecting it shows its title above the timeline, which opens the message, where a channel that lets Alex pin offers to unpin it.
     */
    @Test
    fun tappingAChannelCardSelectsItMarksItReadAndShowsItsPinnedMessage() {
        val slider = { journal()!!.requireView().findViewById<RecyclerView>(R.id.channel_slider) }
        waitFor("the channel cards") { journal()?.view != null && slider().childCount > 1 }
        val card = { name: String -> (0 until slider().childCount).map { slider().getChildAt(it) }.first { name in text(it) } }
        tap(card("Marketplace"))
        waitForFrames("the follow button") { clearOfTheList(activity.getString(R.string.follow_channel)) }
        tapText(activity.getString(R.string.follow_channel))
        waitFor("the follow stored") { channel("7102").getAsJsonArray("followers").any { it.asString == "1001" } }
        waitForFrames("the unfollow button") { showsText(activity.getString(R.string.unfollow_channel)) }

        tap(card("Centre news"))
        waitFor("the channel read") { channel("7101").getAsJsonArray("read_by").any { it.asString == "1001" } }
        val header = { journal()!!.requireView().findViewById<View>(R.id.compose_view) }
        waitForFrames("the pinned message") { semanticsNodes(header()).any { "Late opening on Thursday" in labels(it) } }
        tapText("Late opening on Thursday")
        waitFor("the unpin item") { activity.destination() == R.id.messageFragment && shadowOf(activity).optionsMenu?.findItem(R.id.menu_action_unpin)?.isVisible == true }
        tapMenuItem(activity, "Unpin")
        waitFor("the pin taken off") { channel("7101")["pinned_message"].isJsonNull }
    }

    @Test
    fun aSecondTapOnALikedMessageTakesTheLikeBack() {
        val likeButton = {
            val list = journal()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_2)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Late opening on Thursday" in text(it) }
            (list.getChildViewHolder(row) as JournalAdapter.MessageViewHolder).likeButton!!
        }
        waitFor("message 1407001 in the journal") { journal()?.view?.let { "Late opening on Thursday" in text(it) } == true }
        tap(likeButton())
        waitFor("the like stored") { interested("1407001").contains("1001") }
        waitFor("the like shown") { likeButton().isChecked && liked("1407001") }
        tap(likeButton())
        waitFor("the like taken back") { !interested("1407001").contains("1001") }
    }

    /** Whether the header's [label] shows above the list: it shows a frame before the list makes room, and a touch meanwhile lands on the list. */
    private fun clearOfTheList(label: String): Boolean {
        val listTop = IntArray(2).also { journal()!!.requireView().findViewById<View>(R.id.refresh_layout).getLocationInWindow(it) }[1]
        return semanticsNodes(journal()!!.requireView().findViewById(R.id.compose_view)).lastOrNull { label in labels(it) }?.let { it.boundsInWindow.bottom <= listTop } == true
    }

    private fun journal() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.fragments.filterIsInstance<JournalFragment>().firstOrNull()

    /** Whether the journal's list holds [messageId] as liked: the cache took the like and the adapter, whose item a tap reads, has it. */
    private fun liked(messageId: String) = (journal()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_2).adapter as JournalAdapter)
        .currentList.first { it.id == messageId }.isInterested == true

    private fun channel(id: String) = backend.data().getAsJsonArray("channels").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun interested(messageId: String) = backend.data().getAsJsonArray("messages").map { it.asJsonObject }
        .first { it["id"].asString == messageId }.getAsJsonArray("interested").map { it.asString }
}
