package com.ixretec.ixretec.ui.discounts

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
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
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.waitFor
import datetime.DateTimeHelper
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.fakes.RoboMenuItem

/** The discounts service 5006 of Riverside, opened in MainActivity by Alex (1001, Bakery Bloem), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiscountsTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        activity = launchSignedIn(backend, "1001", R.id.chats)
        activity.navController().navigate(R.id.discounts_navigation, bundleOf("communityId" to "3001", "serviceId" to "5006"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun discountsAreSearchedSortedAndALongPressedOneShowsUnderFavourites() {
        waitFor("both discounts, newest first") { titles("all") == listOf("Free rose", "10% off bread") }

        // The menu's sort sheet orders them by member name (Bakery Bloem before Flower Corner).
        home()!!.requireActivity().onMenuItemSelected(0, RoboMenuItem(R.id.my_discounts))
        waitFor("the sort sheet") { dialog<SortByBottomSheet>()?.view != null }
        dialog<SortByBottomSheet>()!!.requireView().findViewById<View>(R.id.option3).performClick()
        waitFor("the discounts by member") { titles("all") == listOf("10% off bread", "Free rose") }

        page("all")!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("rose", false)
        waitFor("the search result") { titles("all") == listOf("Free rose") }

        list("all")!!.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        waitFor("the favourite at the backend") { "1001" in discount("8002")["favorites"].toString() }
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        waitFor("the favourite under favourites") { titles("favorites") == listOf("Free rose") }
    }

    @Test
    fun aDiscountOpensWithItsTermsAndTheMenuShowsTheServiceDescription() {
        waitFor("both discounts") { titles("all").size == 2 }
        list("all")!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the discount with its terms") { text(activity.window.decorView).let { "Free rose" in it && "While stocks last." in it } }

        activity.navController().popBackStack()
        waitFor("the discounts again") { activity.destination() == R.id.discounts }
        home()!!.requireActivity().onMenuItemSelected(0, RoboMenuItem(R.id.subscribeInDrawer))
        waitFor("the service description") {
            dialog<DiscountDescriptionFragment>()?.view?.let { "Discounts for everyone working at Riverside." in text(it) } == true
        }
    }

    @Test
    fun aDiscountWithoutTitleIsRefusedAndOneWithATitleIsSubmitted() {
        waitFor("the add button") { home()?.view?.findViewById<View>(R.id.fab_add_discount)?.isShown == true }
        home()!!.requireView().findViewById<View>(R.id.fab_add_discount).performClick()
        waitFor("the form") { activity.destination() == R.id.submitDiscountFragment }
        val form = navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
        fun field(id: Int) = form.findViewById<TextInputLayout>(id)
        field(R.id.discount_description_layout).editText!!.setText("Two for one.")
        field(R.id.discount_expire_date_layout).editText!!.setText(LocalDate.now().plusDays(30).format(DateTimeHelper.shortDateFormatter))

        form.findViewById<View>(R.id.submit_button).performClick()
        waitFor("the required title") { field(R.id.discount_title_layout).error != null }
        assertEquals(emptyList<JsonObject>(), submissions().filter { it["from_member_id"].asString == "2001" })

        field(R.id.discount_title_layout).editText!!.setText("Coffee")
        form.findViewById<View>(R.id.submit_button).performClick()
        waitFor("the submission at the backend") { submissions().any { it["title"].asString == "Coffee" } }
        val stored = submissions().first { it["title"].asString == "Coffee" }
        assertEquals(listOf("5006", "2001", "Two for one.", "pending"),
            listOf("service_id", "from_member_id", "description", "status").map { stored[it].asString })
        waitFor("back on the discounts") { activity.destination() == R.id.discounts }
        assertNull(field(R.id.discount_title_layout).error?.takeIf { form.isShown })
    }

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun home() = navHost().childFragmentManager.fragments.filterIsInstance<DiscountsFragment>().firstOrNull()

    private inline fun <reified T : DialogFragment> dialog(): T? = navHost().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun page(listType: String): Fragment? = home()?.childFragmentManager?.fragments.orEmpty()
        .firstOrNull { it is DiscountListFragment && it.arguments?.getString("listType") == listType }

    private fun list(listType: String): RecyclerView? = page(listType)?.view?.findViewById(R.id.recycler_view)

    /** The titles the list's rows show, in order. */
    private fun titles(listType: String): List<String> = list(listType)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() }
    } ?: emptyList()

    private fun discount(id: String) = backend.data().getAsJsonArray("discounts").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun submissions() = backend.data().getAsJsonArray("discount_submissions").map { it.asJsonObject }
}
