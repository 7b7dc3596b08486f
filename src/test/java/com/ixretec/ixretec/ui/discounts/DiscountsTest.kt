/*
 * Tests the Discounts service screens of MainActivity against a local Backend. Each test starts
 * the backend, launches the app signed in as 1001 and opens the service. It then taps views or
 * sets their text, and polls with waitFor until the screen or the backend's stored JSON reaches
 * the expected state. The private helpers find fragments under the NavHostFragment's child
 * fragment manager: the discounts home, its tab pages by their listType argument, and any other
 * destination by type. backend.data() is what the app writes and what the assertions read, so it
 * is the state the two share. Teardown calls stopLaunched before stopping the backend.
 */
package com.ixretec.ixretec.ui.discounts

import com.ixretec.ixretec.stopLaunched
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.text
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.waitFor
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitForReplies
import datetime.DateTimeHelper
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The discounts service 5006 of Riverside, opened in MainActivity by Alex (1001, Bakery Bloem), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiscountsTest {
    /**
     * A fresh Backend for each test, since JUnit makes a new instance per test. Two tests stop it
     * early to make the app's requests fail, so stop() then calls stop on it a second time.
     */
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        // Every test begins on the Discounts service, opened in account 1001's session.
        activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Discounts")
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun discountsAreSearchedSortedAndAFavouriteShowsUnderFavourites() {
        // titles() reads only rows that have a bound view holder, so this passes once both rows
        // are laid out in this order.
        waitFor("both discounts, newest first") { titles("all") == listOf("Free rose", "10% off bread") }

        // A search reads the backend's order, which the menu's sort sheet sets to member name
        // (Bakery Bloem before Flower Corner); the stored list keeps its own order.
        page("all")!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("e", false)
        // Both titles contain "e", so the search returns both, still newest first.
        waitFor("both found, newest first") { titles("all") == listOf("Free rose", "10% off bread") }
        tapView(activity.window.decorView, "Sort")
        waitFor("the sort sheet") { fragment<SortByBottomSheet>()?.view?.isShown == true }
        tapView(fragment<SortByBottomSheet>()!!.requireView(), activity.getString(R.string.sort_member_name))
        // The member-name sort puts the bread discount first: the order of the two titles flips.
        waitFor("the discounts by member") { titles("all") == listOf("10% off bread", "Free rose") }

        // The sort chosen on the sheet stays in force, and only one title contains "rose".
        page("all")!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("rose", false)
        waitFor("the search result") { titles("all") == listOf("Free rose") }

        // Row 0 is the only result left, Free rose, so its favourite button marks discount 8002.
        tap(list("all")!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.favorite_button))
        // Matches on the favourites JSON as text, so any form of that field containing the id
        // passes.
        waitFor("the favourite at the backend") { "1001" in discount("8002")["favorites"].toString() }
        // The tab is picked inside the wait because the screen rebuilds its pages on each load and
        // goes back to the first.
        waitFor("the favourite under favourites") { showTab(1, activity.getString(R.string.favorites)); titles("favorites") == listOf("Free rose") }
    }

    @Test
    fun aDiscountOpensWithItsTermsAndTheMenuShowsTheServiceDescription() {
        waitFor("both discounts") { titles("all").size == 2 }
        // With no search or sort set, row 0 is the newest discount, Free rose.
        tapView(list("all")!!.findViewHolderForAdapterPosition(0)!!.itemView, "Free rose")
        waitFor("the discount with its terms") { text(activity.window.decorView).let { "Free rose" in it && "While stocks last." in it } }

        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns from the discount's screen to the discounts home, whose view must be shown
        // again.
        waitFor("the discounts again") { home()?.view?.isShown == true }
        // The menu shows About once the service's description has loaded.
        waitFor("About in the menu") { views(home()!!.requireView().findViewById(R.id.app_bar)).any { it.isShown && (it as? TextView)?.text == "About" } }
        // Taps the About item found anywhere in the window, after the wait above saw it in the app
        // bar.
        tapView(activity.window.decorView, "About")
        waitFor("the service description") {
            fragment<DiscountDescriptionFragment>()?.view?.let { "Discounts for everyone working at Riverside." in text(it) } == true
        }
    }

    @Test
    fun aDiscountWithoutTitleIsRefusedAndOneWithATitleIsSubmitted() {
        val form = openTheForm()
        fun field(id: Int) = form.findViewById<TextInputLayout>(id)
        field(R.id.discount_description_layout).editText!!.setText("Two for one.")
        // The title is left empty, while the description and an expiry 30 days ahead, in the app's
        // short date format, are filled in.
        field(R.id.discount_expire_date_layout).editText!!.setText(LocalDate.now().plusDays(30).format(DateTimeHelper.shortDateFormatter))

        tap(form.findViewById(R.id.submit_button))
        waitFor("the required title") { field(R.id.discount_title_layout).error != null }
        // 2001 is Bakery Bloem, Alex's active company; nothing from it may be stored while the
        // title is missing.
        assertEquals(emptyList<JsonObject>(), submissions().filter { it["from_member_id"].asString == "2001" })

        field(R.id.discount_title_layout).editText!!.setText("Coffee")
        tap(form.findViewById(R.id.submit_button))
        waitFor("the submission at the backend") { submissions().any { it["title"].asString == "Coffee" } }
        val stored = submissions().first { it["title"].asString == "Coffee" }
        // The stored submission carries the service, the active company, the description typed,
        // and the status pending.
        assertEquals(listOf("5006", "2001", "Two for one.", "pending"),
            listOf("service_id", "from_member_id", "description", "status").map { stored[it].asString })
        waitFor("back on the discounts") { activity.destination() == R.id.discounts }
        // takeIf yields null once the form is hidden, so this passes whether the form is gone or
        // shows no error.
        assertNull(field(R.id.discount_title_layout).error?.takeIf { form.isShown })
    }

    @Test
    fun aDiscountSubmittedWithoutANetworkSaysThereIsNoConnection() {
        val form = openTheForm()
        fun field(id: Int) = form.findViewById<TextInputLayout>(id)
        field(R.id.discount_title_layout).editText!!.setText("Coffee")
        field(R.id.discount_description_layout).editText!!.setText("Two for one.")
        // Every field is valid, so only the failing network can stop the submission.
        field(R.id.discount_expire_date_layout).editText!!.setText(LocalDate.now().plusDays(30).format(DateTimeHelper.shortDateFormatter))
        // The network fails as Submit is tapped: the form says so instead of the app crashing.
        backend.stop()
        tap(form.findViewById(R.id.submit_button))
        // The error is looked for in all the text of the window, not in a single view.
        waitFor("the error message") { activity.getString(R.string.error_no_service_try_later) in text(activity.window.decorView) }
    }

    @Test
    fun mySubmissionOpensWithItsDetailsAndTakesAReply() {
        // Riverside's seeded submission "Tulips" made Bakery Bloem's, Alex's active company.
        backend.data().getAsJsonArray("discount_submissions")[0].asJsonObject.addProperty("from_member_id", "2001")
        // Waits for a third tab, since the test picks page 2 (My discounts) below.
        waitFor("the my discounts tab") { activity.findViewById<TabLayout>(R.id.tabs)?.tabCount == 3 }
        // The Tulips row among the list's laid-out children on the AllDiscountsFragment page; null
        // until that row is drawn.
        fun row() = home()?.childFragmentManager?.fragments?.filterIsInstance<AllDiscountsFragment>()?.firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.list)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstOrNull { "Tulips" in text(it) }
        waitFor("my submission") { showTab(2, "My discounts"); row() != null }
        tapView(row()!!, "Tulips")

        waitFor("the submission") { fragment<ViewDiscountSubmissionFragment>()?.view?.let { "Two bunches for one." in text(it) } == true }
        val screen = fragment<ViewDiscountSubmissionFragment>()!!.requireView()
        // The replies list is waited on before a reply is typed and sent.
        waitForReplies(screen.findViewById(R.id.list))
        screen.findViewById<EditText>(R.id.edit_text_reply).setText("Lovely, thanks")
        tap(screen.findViewById(R.id.reply_submit_btn))
        // The reply must be stored at the backend before the list is checked for it.
        waitFor("the reply at the backend") {
            backend.data().getAsJsonArray("discount_replies").any { it.asJsonObject["content"].asString == "Lovely, thanks" }
        }
        waitFor("the reply listed") { "Lovely, thanks" in text(screen.findViewById<RecyclerView>(R.id.list)) }
    }

    /**
     * first() throws if the activity holds no NavHostFragment.
     */
    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /**
     * Null while another destination, such as the form or a discount, is on top.
     */
    private fun home() = navHost().childFragmentManager.fragments.filterIsInstance<DiscountsFragment>().firstOrNull()

    private fun pager() = home()!!.requireView().findViewById<ViewPager2>(R.id.pager)

    /**
     * Taps the tab [label] unless its page [page] shows already, for use inside a wait: the screen builds
     * its pages anew on each load and puts them back on the first, and a user picks the tab again.
     */
    private fun showTab(page: Int, label: String) {
        // Returning early keeps repeated calls inside a wait from tapping the tab again and again.
        if (pager().currentItem == page) return
        tapView(activity.findViewById<TabLayout>(R.id.tabs), label)
        // The pager slides to the page as frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Reified so that the nav host's current destination can be found by its fragment class.
     */
    private inline fun <reified T : Fragment> fragment(): T? = navHost().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * The tab pages are told apart only by their listType argument, "all" or "favorites" here.
     */
    private fun page(listType: String): Fragment? = home()?.childFragmentManager?.fragments.orEmpty()
        .firstOrNull { it is DiscountListFragment && it.arguments?.getString("listType") == listType }

    /**
     * Null until the page exists and has a view, so waits can poll it.
     */
    private fun list(listType: String): RecyclerView? = page(listType)?.view?.findViewById(R.id.recycler_view)

    /** The titles the list's rows show, in order. */
    private fun titles(listType: String): List<String> = list(listType)?.let { list ->
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .map { it.findViewById<TextView>(R.id.price_text).text.toString() }
    } ?: emptyList()

    /**
     * first() throws if no discount has this id.
     */
    private fun discount(id: String) = backend.data().getAsJsonArray("discounts").map { it.asJsonObject }.first { it["id"].asString == id }

    /** Opens the submit form with the add button and returns its view. */
    private fun openTheForm(): View {
        // The add button is tapped only once it is shown.
        waitFor("the add button") { home()?.view?.findViewById<View>(R.id.fab_add_discount)?.isShown == true }
        tap(home()!!.requireView().findViewById(R.id.fab_add_discount))
        waitFor("the form") { fragment<SubmitDiscountFragment>()?.view != null }
        return fragment<SubmitDiscountFragment>()!!.requireView()
    }

    /**
     * Read anew on each call, so waits see submissions the app has just stored.
     */
    private fun submissions() = backend.data().getAsJsonArray("discount_submissions").map { it.asJsonObject }
}
