package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.stopLaunched
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The Members tab (people, companies, search, quick lists), a quick list's tabs and a person's profile, in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Robolectric's legacy graphics measure a text one pixel a character; the bottom tabs' Compose words are tapped as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MembersTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    /** The texts of the shown views under [view] (pages and tabs out of sight left out), one a line. */
    private fun shownText(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { shownText(view.getChildAt(it)) }
        else -> ""
    }

    private fun screen() = shownText(activity.window.decorView)

    private val navController: NavController get() = activity.navController()

    /** Signs in as [accountId], waits for the start tab and taps the Members tab. */
    private fun openMembers(accountId: String = "1001") {
        activity = launchSignedIn(backend, accountId, R.id.chats)
        tapText(activity.getString(R.string.members))
        // The journal, whose rows name Kim and Alex as well, has left the screen
        until("the Members tab") { navHost().childFragmentManager.fragments.singleOrNull() is MemberListFragment }
    }

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /** The Members tab's search action, as its toolbar shows it. */
    private fun searchItem() = navHost().childFragmentManager.fragments.filterIsInstance<MemberListFragment>().first()
        .requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.SearchView)

    /** Taps the search action, types [query] into its field and submits it. */
    private fun search(query: String) {
        tapView(activity.findViewById(R.id.toolbar), searchItem().title.toString())
        (searchItem().actionView as SearchView).setQuery(query, true)
    }

    /** Taps the tab (or other shown view) reading [label] once it shows. */
    private fun tapShown(label: String) {
        until("$label to tap") { "$label\n" in screen() }
        tapView(activity.window.decorView, label)
    }

    /** [waitFor] that tells what the screen showed when it times out. */
    private fun until(what: String, condition: () -> Boolean) = try {
        waitFor(what, condition)
    } catch (e: IllegalStateException) {
        throw IllegalStateException("${e.message}; at ${navController.currentDestination?.label}, showing:\n${screen()}")
    }


    @Test
    fun membersTabListsPeopleAndCompaniesAndSearchFindsAPerson() {
        openMembers()
        until("the people of Riverside") { screen().let { "People" in it && "Alex Jansen" in it && "Kim Visser" in it } }
        tapShown("Companies")
        until("the companies of Riverside") { screen().let { "Bakery Bloem" in it && "Flower Corner" in it } }
        search("kim")
        until("the search hit") {
            shownText(activity.findViewById(R.id.fragmentContainer)).let { "Kim Visser" in it && "Alex Jansen" !in it }
        }
        tapView(activity.window.decorView, "Kim Visser")
        until("Kim's profile") { navController.currentDestination?.id == R.id.accountFragment && "kim@riverside.example" in screen() }
    }

    @Test
    fun aQuickListShowsItsCompaniesAndPeopleAndOpensAPerson() {
        openMembers()
        until("the favourite quick list") { "Food and drinks" in screen() }
        tapView(activity.window.decorView, "Food and drinks")
        until("the quick list's companies") {
            navController.currentDestination?.id == R.id.groupFragment && screen().let { "Followers" in it && "Bakery Bloem" in it && "The shops that serve food" in it }
        }
        tapShown("Members")
        until("the quick list's people") {
            screen().let { "Alex Jansen" in it && "Robin Bakker" in it && "Kim Visser" !in it }
        }
        tapView(activity.window.decorView, "Robin Bakker")
        until("Robin's profile") { navController.currentDestination?.id == R.id.accountFragment && "Robin Bakker" in screen() }
    }

    @Test
    fun aPersonsProfileStartsAChatWithThem() {
        backend.data().getAsJsonArray("accounts").forEach { it.asJsonObject.addProperty("has_chat_enabled", true) }
        openMembers()
        until("Kim in the member list") { "Kim Visser" in screen() }
        tapView(activity.window.decorView, "Kim Visser")
        until("Kim's profile") {
            navController.currentDestination?.id == R.id.accountFragment && "kim@riverside.example" in screen()
        }
        tap(activity.findViewById(R.id.fab_chat))
        // The redirect and the chat are Compose screens: their effects run on drawn frames
        waitForFrames("the chat with Kim") { navController.currentDestination?.id == R.id.channelDestination }
        // The redirect started one direct chat, with Alex and Kim
        val direct = backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }
            .filter { it["chat_type"].asString == "dm" && it.getAsJsonArray("members").any { m -> m.asString == "1004" } }
        assertEquals(listOf(listOf("1001", "1004")), direct.map { chat -> chat.getAsJsonArray("members").map { it.asString } })
        // Back leaves the chat for the profile; the redirect that opened the chat is gone
        activity.onBackPressedDispatcher.onBackPressed()
        waitForFrames("Kim's profile again") { navController.currentDestination?.id == R.id.accountFragment }
    }

    // Rules and errors the screens rest on

    @Test
    fun aCommunityWithHouseholdsListsThemInTheirOwnTab() {
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1002" }
            .apply { addProperty("first_name", "Sam"); addProperty("last_name", "de Vries"); addProperty("name", "Sam de Vries") }
        backend.data().getAsJsonArray("welcome_read").add("1002")
        openMembers("1002")
        until("the tabs of Harbour Business Park") { screen().let { "People" in it && "Companies" in it && "Households" in it } }
        tapShown("Households")
        until("its household") { screen().let { "De Vries household" in it && "Dockside Coffee" !in it } }
    }

    @Test
    fun aPersonGoneSinceTheListLoadedShowsNotFound() {
        openMembers()
        until("Kim in the member list") { "Kim Visser" in screen() }
        val accounts = backend.data().getAsJsonArray("accounts")
        accounts.remove(accounts.first { it.asJsonObject["id"].asString == "1004" })
        tapView(activity.window.decorView, "Kim Visser")
        until("the not-found message") {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && "User profile not found" in shownText(it.window!!.decorView) } == true
        }
    }
}
