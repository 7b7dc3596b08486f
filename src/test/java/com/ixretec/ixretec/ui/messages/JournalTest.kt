package com.ixretec.ixretec.ui.messages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import auth.AuthenticationRepository
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

/** The journal tab of a signed-in account, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class JournalTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        // A prelaunch community keeps MainActivity on its prelaunch screen, away from the chat tab.
        backend.data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asString == "3001" }
            .getAsJsonObject("community_meta_data").addProperty("status", "prelaunch")
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theJournalShowsTheTimelineOfTheFollowedChannels() {
        val activity = launchSignedIn("1001")
        waitFor("the start destination") { navController(activity).currentDestination?.id == R.id.prelaunch_FR }
        navController(activity).navigate(R.id.journal)
        waitFor("message 7001 in the journal") {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<JournalFragment>().firstOrNull()
                ?.view?.findViewById<View>(2131363450)?.let { "Late opening on Thursday" in text(it) } == true
        }
    }


    @Test
    fun tappingAChannelCardSelectsItAndMarksItRead() {
        val activity = launchSignedIn("1001")
        waitFor("the start destination") { navController(activity).currentDestination?.id == R.id.prelaunch_FR }
        navController(activity).navigate(R.id.journal)
        val slider = { journal(activity)!!.requireView().findViewById<RecyclerView>(2131362281) }
        waitFor("the channel cards") { journal(activity)?.view != null && slider().childCount > 1 }
        val card = (0 until slider().childCount).map { slider().getChildAt(it) }.first { "Centre news" in text(it) }
        card.performClick()
        waitFor("the channel read") {
            backend.data().getAsJsonArray("channels").map { it.asJsonObject }.first { it["id"].asString == "7101" }
                .getAsJsonArray("read_by").any { it.asString == "1001" }
        }
    }

    private fun journal(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.fragments.filterIsInstance<JournalFragment>().firstOrNull()

    private fun interested(messageId: String) = backend.data().getAsJsonArray("messages").map { it.asJsonObject }
        .first { it["id"].asString == messageId }.getAsJsonArray("interested").map { it.asString }

    private fun navController(activity: MainActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().navController

    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    /** Opens the app and stores a session for the account as AuthenticationRepository stores a sign-in. */
    private fun launchSignedIn(accountId: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, accountId)
        return activity
    }
}
