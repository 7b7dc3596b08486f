/*
 * Drives MainActivity under Robolectric against an in-process Backend whose JSON data each case
 * edits before launch and reads back afterwards to see what the app sent. Each case starts the
 * backend, launches the activity signed in, and then waits with waitFor on the destination, a
 * dialog or a backend record, tapping views as a user does. After each case the launched
 * activities are stopped before the backend is, so none keeps working on into the next case.
 */
package com.ixretec.ixretec.activity

import com.ixretec.ixretec.stopLaunched
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import auth.AuthenticationRepository
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.JournalFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.prelaunch
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.words
import account.viewmodel.AccountViewModel
import androidx.core.view.children
import com.ixretec.ixretec.tapDrawerItem
import com.ixretec.ixretec.text

/**
 * The shell once an account is active, through MainActivity against the backend stand-in. A
 * launched community starts on its journal tab; the other cases put the communities in prelaunch (or
 * disable one), so the start destination is the prelaunch screen.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivitySignedInTest {
    /**
     * A new Backend object for each case, since JUnit builds a new test instance per test method.
     */
    private val backend = Backend()

    @Before
    fun startBackend() {
        // The port is fixed, so the previous case's backend must already be stopped, which
        // stopBackend does.
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        // Activities go first, while the backend is still up, then the server.
        stopLaunched()
        backend.stop()
    }

    /**
     * The live array in the backend's data: cases edit it before launch and read it back after the
     * app has written to it.
     */
    private fun list(name: String) = backend.data().getAsJsonArray(name)

    /**
     * Matches on the "id" string; first throws when no record has that id.
     */
    private fun record(name: String, id: String): JsonObject = list(name).map { it.asJsonObject }.first { it["id"].asString == id }

    /**
     * Uses prelaunch's default status "prelaunch" for each id; no ids changes nothing.
     */
    private fun prelaunch(vararg ids: String) = ids.forEach { backend.prelaunch(it) }


    /**
     * The isShowing check skips dialogs that were shown once but have since been dismissed.
     */
    private fun dialogWith(content: String): Dialog? =
        ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && content in text(it.window!!.decorView) }

    @Test
    fun aSessionRoutesToTheStartTabWithTheCommunitysServices() {
        // No start is given, so launchSignedIn returns at once and the wait below does the
        // waiting.
        val activity = launchSignedIn(backend, "1001")
        waitFor("the start tab of the active community: the journal, with the bottom bar") {
            activity.destination() == R.id.journal && activity.findViewById<View>(R.id.bottom_sheet).isShown
        }
        val drawer = activity.findViewById<MaterialDrawerSliderView>(R.id.drawer_set_background_drawable_res_drawable_attr)!!
        // Only PrimaryDrawerItems count; mapNotNull drops every other kind of drawer item.
        val serviceEntries = { drawer.itemAdapter.adapterItems.mapNotNull { (it as? PrimaryDrawerItem)?.name?.textString?.toString() } }
        waitFor("the community's pinned service in the drawer") { "Alarm" in serviceEntries() }
        // Waiting for "Alarm" first, then asserting the whole list, shows that it is the one
        // service listed.
        assertEquals(listOf("Alarm"), serviceEntries())
        assertNull("the app's own brand gives no notice", runBlocking { activity.viewModel.wrongBrand.first() })
    }

    @Test
    fun theWelcomeDialogMarksTheTextReadAndTheTermsAccepted() {
        prelaunch("3001")
        // Taking the account out of both lists makes the app show its welcome dialog with the
        // terms.
        list("welcome_read").remove(list("welcome_read").indexOfFirst { it.asString == "1001" })
        list("terms_accepted").remove(list("terms_accepted").indexOfFirst { it.asString == "1001" })
        val activity = launchSignedIn(backend, "1001")
        waitFor("the welcome dialog with the terms") { dialogWith("Here you find the news")?.let { "terms of use" in text(it.window!!.decorView) } == true }
        tap((dialogWith("Here you find the news") as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL))
        // Both lists holding the account again shows the app sent both marks to the backend.
        waitFor("welcome/read") { list("welcome_read").any { it.asString == "1001" } && list("terms_accepted").any { it.asString == "1001" } }
        // Community 3001 was put in prelaunch, so the dialog closes onto the prelaunch screen.
        assertEquals(R.id.prelaunch_FR, activity.destination())
    }

    @Test
    fun anAccountWithoutANameIsAskedForItAndThePatchIsSent() {
        prelaunch("3002")
        // Marking the welcome as read keeps the welcome dialog from coming before the name dialog.
        list("welcome_read").add("1002")
        launchSignedIn(backend, "1002")
        waitFor("the name dialog") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.emailLayout) != null } }
        val dialog = ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(R.id.emailLayout) != null }
        // The name dialog reuses the email and password layouts, so their hints are what tell
        // first name from last name.
        assertEquals(listOf("First name", "Last name"), listOf(R.id.emailLayout, R.id.passwordLayout).map { dialog.findViewById<TextInputLayout>(it).hint.toString() })
        assertTrue("Email\nPhone\n" in text(dialog.window!!.decorView))
        // Sets the fields' text directly; no typing events are sent.
        dialog.findViewById<TextView>(R.id.emailInput)!!.text = "Sam"
        dialog.findViewById<TextView>(R.id.passwordInput)!!.text = "de Vries"
        tapView(dialog.window!!.decorView, "Save")
        // The wait ends only once the backend's own record holds the patched last name.
        waitFor("the patched account") { record("accounts", "1002")["last_name"].asString == "de Vries" }
        assertEquals("Sam", record("accounts", "1002")["first_name"].asString)
    }

    @Test
    fun aBrandOtherThanTheAppsShowsTheNoticeOnce() {
        prelaunch("3001", "3002")
        listOf("3001", "3002").forEach {
            // Both communities get the same foreign brand, so whichever one the account lands in
            // shows the notice.
            record("communities", it).getAsJsonObject("community_meta_data").getAsJsonObject("brand").apply {
                addProperty("id", "Harbourside")
                addProperty("name", "Harbourside")
            }
        }
        val activity = launchSignedIn(backend, "1001")
        waitFor("the wrong brand notice") { dialogWith("Harbourside") != null && activity.destination() == R.id.prelaunch_FR }
        // Open takes the user to the other brand's app
        tap((dialogWith("Harbourside") as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        // The positive button starts an activity whose URI goes to the Play store's host.
        assertEquals("play.google.com", shadowOf(activity).nextStartedActivity.data!!.host)
        waitFor("the notice no longer offered") { runBlocking { activity.viewModel.wrongBrand.first() } == null }
    }

    @Test
    fun anAccountlessCompanyShowsTheBrandPageWhoseButtonLogsOut() {
        // Alex's active company is the accountless one, in Riverside
        list("companies").add(record("companies", "2001").deepCopy().apply { addProperty("id", "110000000000000001"); addProperty("name", "Visitor") })
        list("environments").add(JsonObject().apply { addProperty("company", "110000000000000001"); addProperty("community", "3001") })
        record("accounts", "1001").apply { getAsJsonArray("companies").add("110000000000000001"); addProperty("active_company", "110000000000000001") }
        val activity = launchSignedIn(backend, "1001")
        waitFor("the accountless start: the brand page") { activity.destination() == R.id.accountless_FR }
        // The caption is read from the brand page's view once it shows the brand's name.
        waitFor("its caption naming the account's brand") { "Ixretec" in text(activity.findViewById(R.id.caption)) }
        tap(activity.findViewById(R.id.button))
        waitFor("logged out") { activity.viewModel.authState.value is AccountViewModel.AuthenticationState.LoggedOut }
    }

    @Test
    fun switchingEnvironmentChangesTheActiveOne() {
        // A Harbour channel that Alex follows, with a message of its own
        list("channels").add(record("channels", "7101").deepCopy().apply { addProperty("id", "7201"); addProperty("community_id", "3002"); add("pinned_message", JsonNull.INSTANCE) })
        list("messages").add(record("messages", "1407008").deepCopy().apply { addProperty("id", "1407201"); addProperty("in_group_id", "3002"); addProperty("channel_id", "7201"); addProperty("title", "Quay works") })
        val activity = launchSignedIn(backend, "1001", R.id.journal)
        // The text of the newest JournalFragment in the nav host, or empty while none exists yet.
        val journal = { activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments
            .filterIsInstance<JournalFragment>().lastOrNull()?.view?.let { text(it) }.orEmpty() }
        waitFor("Riverside's journal") { "Late opening on Thursday" in journal() }
        // The drawer's header opens the list of the other environments
        tapDrawerItem(activity, "Alex Jansen")
        tapDrawerItem(activity, "Harbour Business Park")
        // Both halves are needed: the new community's message shows and the old one's is gone.
        waitFor("Harbour's journal, without Riverside's messages") { "Quay works" in journal() && "Late opening on Thursday" !in journal() }
        // Switching is checked on the backend: the account's active company is now 2002.
        assertEquals("2002", record("accounts", "1001")["active_company"].asString)
    }

    @Test
    fun withoutEnvironmentsThePickerSwitchesToAnotherCompany() {
        // Empties the environments array in place, one element at a time.
        list("environments").apply { while (size() > 0) remove(0) }
        // Gives the account a second company for the picker to offer.
        record("accounts", "1001").getAsJsonArray("companies").add("2003")
        launchSignedIn(backend, "1001")
        waitFor("the company picker") { dialogWith("Dockside Coffee") != null }
        val recycler = dialogWith("Dockside Coffee")!!.findViewById<RecyclerView>(R.id.recycler)!!
        // The picker's row is the recycler child whose text holds the company's name.
        tap(recycler.children.first { "Dockside Coffee" in text(it) })
        waitFor("the picked company") { record("accounts", "1001")["active_company"].asString == "2003" }
        waitFor("the picker closed") { dialogWith("Dockside Coffee") == null }
    }

    @Test
    fun aDisabledCommunityShowsItsFinishedPageWhoseAboutLinksItsTerms() {
        // The status "disabled" rather than "prelaunch" makes the prelaunch destination show its
        // finished page.
        backend.prelaunch("3001", "disabled")
        val activity = launchSignedIn(backend, "1001")
        waitFor("the finished page") { activity.destination() == R.id.prelaunch_FR && activity.getString(R.string.message_launch_finished_label) in text(activity.window.decorView) }
        // Its back button, which the page hides, reads a word all the same
        assertTrue(words(activity.findViewById(R.id.back_button)).isNotEmpty())
        tapDrawerItem(activity, activity.getString(R.string.about))
        waitFor("the About screen") { activity.destination() == R.id.about }
        // Collects the URLs of URLSpans in every TextView; texts that are not Spanned give none.
        fun links(view: View): List<String> = when (view) {
            is TextView -> (view.text as? Spanned)?.getSpans(0, view.text.length, URLSpan::class.java)?.map { it.url }.orEmpty()
            is ViewGroup -> (0 until view.childCount).flatMap { links(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The link ends in the path of community 3001's terms.
        waitFor("the community's terms link") { links(activity.window.decorView).any { it.endsWith("/3001/terms") } }
    }
}
