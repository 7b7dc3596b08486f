/*
 * Exercises the store ban service end to end in MainActivity against a local Backend, whose JSON
 * data each test edits before opening the service. The flow runs from the terms screen, whose
 * acceptance is posted to the backend, to the ban list with its search, type filter and detail
 * view. The helpers at the bottom find fragments through the NavHostFragment's child fragment
 * manager and read list rows by their value_text. They return null or an empty set while the views
 * are not there yet, so waitFor can keep polling them.
 */
package com.ixretec.ixretec.ui.storeban

import com.ixretec.ixretec.stopLaunched
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.google.gson.JsonParser
import com.ixretec.ixretec.api.model.File
import com.google.android.material.button.MaterialButton
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.text
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.views
import org.robolectric.Shadows.shadowOf
import com.ixretec.ixretec.ui.storeban.filter.FilterDialogFragment
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // Every test starts on the chats destination and reaches the service through openService.
        activity = launchSignedIn(backend, "1001", R.id.chats)
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun theBansListOnceTheTermsAreAcceptedAndAreSearchedByName() {
        openService(activity, "Store ban")
        // terms() is null until the terms fragment is attached, so the check yields false rather
        // than throwing.
        waitFor("the terms") { terms()?.view?.let { "Ban details are confidential." in text(it) } == true }
        val accept = terms()!!.requireView().findViewById<MaterialButton>(R.id.button)
        assertEquals("Accept", accept.text.toString())
        tap(accept)
        // The backend records an acceptance as account and service joined by a slash in
        // ban_terms_accepted.
        waitFor("the acceptance at the backend") { "1001/5005" in backend.data().getAsJsonArray("ban_terms_accepted").toString() }
        waitFor("the terms closed") { activity.destination() == R.id.storebanListFragment }
        waitFor("both bans") { names() == setOf("Sam Doe", "Robin Roe") }
        // Walks up through the recycler view's ancestors to check that the list sits inside the
        // shown swipe_refresh layout.
        assertTrue(generateSequence(activity.findViewById<View>(R.id.recycler_view).parent as? View) { it.parent as? View }
            .any { it is SwipeRefreshLayout && it.id == R.id.swipe_refresh && it.isShown })

        val search = activity.findViewById<SearchView>(R.id.search_view)
        tap(search)
        // With submit set to false only the query text changes, so the list must filter as the
        // user types.
        search.setQuery("robin", false)
        waitFor("the ban found by name") { names() == setOf("Robin Roe") }
    }

    @Test
    fun aBanOpensFromTheListAndItsPhotoFullSize() {
        // Accepting the terms in the backend data beforehand skips the terms screen.
        backend.data().getAsJsonArray("ban_terms_accepted").add("1001/5005")
        val photo = "${backend.url()}/files/sam.jpg"
        // Gives the first ban's person an image whose url points at the backend's files path; the
        // same url is checked on the started intent below.
        backend.data().getAsJsonArray("bans")[0].asJsonObject.getAsJsonObject("person")
            .add("image", JsonParser.parseString("""{"id": "9301", "name": "sam.jpg", "mime_type": "image/jpeg", "size": 2048, "url": "$photo"}"""))
        openService(activity, "Store ban")
        waitFor("both bans") { names().size == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows currently laid out as children of the RecyclerView are searched for the name.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Sam Doe" in text(it) })
        waitFor("the ban") { activity.destination() == R.id.viewStorebanFragment }
        waitFor("the banned person") { "Sam Doe" in text(activity.window.decorView) }
        waitFor("the photo's full size control") { activity.findViewById<View>(R.id.expand_icon)?.isShown == true }
        // The photo's full size control
        tap(activity.findViewById(R.id.expand_icon))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FullsizeImageActivity::class.java.name, started.component!!.className)
        // The image reaches FullsizeImageActivity as a Serializable extra named "file".
        assertEquals(photo, (started.getSerializableExtra("file") as File).url)
    }

    @Test
    fun aReadOnlyAccountMayNotAcceptTheTerms() {
        // Demoting account 1001 to spectator before the service opens must leave the accept button
        // disabled.
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }.addProperty("rights", "spectator")
        openService(activity, "Store ban")
        waitFor("the terms without their accept button") {
            // lastOrNull picks the most recently added terms fragment, if any.
            navHost().childFragmentManager.fragments.filterIsInstance<StorebanTermsFragment>().lastOrNull()?.view
                ?.findViewById<MaterialButton>(R.id.button)?.isEnabled == false
        }
    }

    @Test
    fun aRefusedAcceptStopsItsProgress() {
        openService(activity, "Store ban")
        // This is a lambda rather than a value, so each call looks up the current terms view
        // again.
        val accept = { terms()?.view?.findViewById<MaterialButton>(R.id.button) }
        waitFor("the accept button") { accept()?.isEnabled == true }
        // Alex turns read-only while the terms show, so the backend refuses the accept
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }.addProperty("rights", "spectator")
        tap(accept()!!)
        waitFor("the accept refused") { accept()?.isEnabled == false }
        // After a refusal, the progress indicator must hide as well, not just the button stay
        // disabled.
        await { !terms()!!.requireView().findViewById<View>(R.id.progress).isShown }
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
        // No badge is shown while no filter is set.
        assertEquals(null, filterCount())
        // The toolbar's Filter action, found by the word it shows
        tap(filterAction())
        // Returns the filter dialog's decor view, or null until the dialog fragment and its window
        // exist.
        fun filter() = navHost().childFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().firstOrNull()?.dialog?.window?.decorView
        // findViewsWithText matches text containing the label, ignoring case, so the exact
        // comparison plus single requires exactly one view showing exactly that label.
        fun choose(label: String) = tap(ArrayList<View>().also { filter()!!.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single { (it as TextView).text.toString() == label })
        waitFor("the ban types") { filter()?.let { activity.getString(R.string.ban_warning) in text(it) } == true }
        choose(activity.getString(R.string.ban_warning))
        choose(activity.getString(R.string.ban_individual))
        // "Filter" here is the dialog's confirm control, tapped after the two types are checked.
        choose("Filter")
        waitFor("the bans of both checked types") { names() == setOf("Robin Roe", "Sam Doe") }
        // The badge counts one filter set, even though two types were checked.
        waitFor("the count of the filter set") { filterCount() == "1" }
    }

    /** The toolbar's Filter action, found by the word it shows. */
    private fun filterAction(): View {
        // single requires exactly one attached StorebanListFragment and throws otherwise.
        val toolbar = navHost().childFragmentManager.fragments.filterIsInstance<StorebanListFragment>().single().binding.toolbar.toolbar
        // Matches only a shown TextView whose text equals the filter string.
        return views(toolbar).single { it is TextView && it.isShown && it.text.toString() == activity.getString(R.string.filter) }
    }

    /** The count of filters set that the Filter action shows, or null while it shows none. */
    private fun filterCount() = (filterAction().parent as View).findViewById<TextView>(R.id.tv_badge).takeIf { it.isShown }?.text?.toString()

    /**
     * first throws if the activity has no NavHostFragment.
     */
    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun terms() = navHost().childFragmentManager.fragments.filterIsInstance<StorebanTermsFragment>().firstOrNull()

    /**
     * Reads only the rows currently attached, so ban rows scrolled off screen would be missed.
     */
    private fun names(): Set<String> = activity.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.value_text).text.toString() }.toSet()
    } ?: emptySet()
}
