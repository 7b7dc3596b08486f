package com.ixretec.ixretec.ui.storeban

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.button.MaterialButton
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.text
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.ui.storeban.filter.FilterDialogFragment
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The store ban service 5005 of Riverside in MainActivity, opened from the Services tab by Alex (1001), who has not accepted its terms yet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StorebanTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        activity = launchSignedIn(backend, "1001", R.id.chats)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theBansListOnceTheTermsAreAcceptedAndAreSearchedByName() {
        openService(activity, "Store ban")
        waitFor("the terms") { terms()?.view?.let { "Ban details are confidential." in text(it) } == true }
        val accept = terms()!!.requireView().findViewById<MaterialButton>(R.id.button)
        assertEquals("Accept", accept.text.toString())
        accept.performClick()
        waitFor("the acceptance at the backend") { "1001/5005" in backend.data().getAsJsonArray("ban_terms_accepted").toString() }
        waitFor("the terms closed") { activity.destination() == R.id.storebanListFragment }
        waitFor("both bans") { names() == setOf("Sam Doe", "Robin Roe") }

        activity.findViewById<SearchView>(R.id.search_view).setQuery("robin", false)
        waitFor("the ban found by name") { names() == setOf("Robin Roe") }
    }

    @Test
    fun aBanOpensFromTheList() {
        backend.data().getAsJsonArray("ban_terms_accepted").add("1001/5005")
        openService(activity, "Store ban")
        waitFor("both bans") { names().size == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Sam Doe" in text(it) }.performClick()
        waitFor("the ban") { activity.destination() == R.id.viewStorebanFragment }
        waitFor("the banned person") { "Sam Doe" in text(activity.window.decorView) }
    }

    @Test
    fun aReadOnlyAccountMayNotAcceptTheTerms() {
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }.addProperty("rights", "spectator")
        openService(activity, "Store ban")
        waitFor("the terms without their accept button") {
            navHost().childFragmentManager.fragments.filterIsInstance<StorebanTermsFragment>().lastOrNull()?.view
                ?.findViewById<MaterialButton>(R.id.button)?.isEnabled == false
        }
    }

    @Test
    fun theFilterIconListsOnlyTheBansOfTheCheckedTypes() {
        backend.data().getAsJsonArray("ban_terms_accepted").add("1001/5005")
        // A third ban, of a type left unchecked
        backend.data().getAsJsonArray("bans").add(backend.data().getAsJsonArray("bans")[0].deepCopy().asJsonObject.apply {
            addProperty("id", "7003"); addProperty("ban_type", "collective"); getAsJsonObject("person").addProperty("given_name", "Kai")
        })
        openService(activity, "Store ban")
        waitFor("the three bans") { activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 3 }
        // The toolbar's filter action, found by its title (its view is a badge without text)
        val menu = navHost().childFragmentManager.fragments.filterIsInstance<StorebanListFragment>().single().binding.toolbar.toolbar.menu
        menu.children.single { it.title == activity.getString(R.string.filter) }.actionView!!.performClick()
        fun filter() = navHost().childFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().firstOrNull()?.dialog?.window?.decorView
        fun tap(label: String) = ArrayList<View>().also { filter()!!.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single { (it as TextView).text.toString() == label }.performClick()
        waitFor("the ban types") { filter()?.let { activity.getString(R.string.ban_warning) in text(it) } == true }
        tap(activity.getString(R.string.ban_warning))
        tap(activity.getString(R.string.ban_individual))
        tap("Filter")
        waitFor("the bans of both checked types") { names() == setOf("Robin Roe", "Sam Doe") }
    }

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun terms() = navHost().childFragmentManager.fragments.filterIsInstance<StorebanTermsFragment>().firstOrNull()

    private fun names(): Set<String> = activity.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.value_text).text.toString() }.toSet()
    } ?: emptySet()
}
