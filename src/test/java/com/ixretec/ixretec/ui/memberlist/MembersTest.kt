package com.ixretec.ixretec.ui.memberlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.di.GlobalDirections
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The Members tab (people, companies, search, quick lists), a quick list's tabs and a person's profile, in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MembersTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun text(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    private fun screen() = text(activity.window.decorView)

    private val navController: NavController
        get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /** Signs in as [accountId], waits for the start tab and opens the Members tab. */
    private fun openMembers(accountId: String = "1001") {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, accountId)
        waitFor("the start tab") { navController.currentDestination?.id == R.id.chats }
        navController.navigate(R.id.members)
    }

    /** Taps the shown row (the nearest clickable parent) that holds [label]. */
    private fun tap(label: String) {
        val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(found.first { it.isShown } as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun memberList() = navController.let {
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MemberListFragment>().first()
    }

    @Test
    fun membersTabListsPeopleAndCompaniesAndSearchFindsACompany() {
        openMembers()
        waitFor("the people of Riverside") { screen().let { "People" in it && "Alex Jansen" in it && "Kim Visser" in it } }
        activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        waitFor("the companies of Riverside") { screen().let { "Bakery Bloem" in it && "Flower Corner" in it } }
        memberList().onQueryTextSubmit("flow")
        waitFor("the search hit") {
            text(activity.findViewById(R.id.fragmentContainer)).let { "Flower Corner" in it && "Bakery Bloem" !in it }
        }
        tap("Flower Corner")
        waitFor("the company profile") { navController.currentDestination?.id == R.id.companyFragment && "+31 20 555 1002" in screen() }
    }

    @Test
    fun aQuickListShowsItsCompaniesAndPeopleAndOpensAPerson() {
        openMembers()
        waitFor("the favourite quick list") { "Food and drinks" in screen() }
        tap("Food and drinks")
        waitFor("the quick list's companies") {
            navController.currentDestination?.id == R.id.groupFragment && screen().let { "Followers" in it && "Bakery Bloem" in it && "The shops that serve food" in it }
        }
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = 2
        waitFor("the quick list's people") { screen().let { "Alex Jansen" in it && "Robin Bakker" in it && "Kim Visser" !in it } }
        tap("Robin Bakker")
        waitFor("Robin's profile") { navController.currentDestination?.id == R.id.accountFragment && "Bakery Bloem" in screen() }
    }

    @Test
    fun aPersonsProfileStartsAChatWithThem() {
        backend.data().getAsJsonArray("accounts").forEach { it.asJsonObject.addProperty("has_chat_enabled", true) }
        openMembers()
        waitFor("Kim in the member list") { "Kim Visser" in screen() }
        tap("Kim Visser")
        waitFor("Kim's profile") {
            navController.currentDestination?.id == R.id.accountFragment && screen().let { "kim@riverside.example" in it && "Flower Corner" in it }
        }
        activity.findViewById<View>(R.id.fab_chat).also { check(it.isShown) }.performClick()
        waitFor("the chat with Kim") { navController.currentDestination?.id != R.id.accountFragment }
        check(navController.currentBackStack.value.any { it.destination.id == R.id.chatUserRedirectFragment }
            || navController.currentDestination?.id == R.id.chatUserRedirectFragment) { "went to ${navController.currentDestination}" }
    }

    // Rules and errors the jobs rest on

    @Test
    fun clearingTheSearchBringsTheTabsBackAndAPersonWithoutChatHasNoChatButton() {
        openMembers()
        waitFor("the people") { "Kim Visser" in screen() }
        memberList().onQueryTextSubmit("kim")
        waitFor("the search list") { activity.findViewById<View>(R.id.search_fragment).isShown && !activity.findViewById<View>(R.id.content).isShown }
        memberList().onQueryTextSubmit("")
        waitFor("the tabs again") { activity.findViewById<View>(R.id.content).isShown && !activity.findViewById<View>(R.id.search_fragment).isShown }
        tap("Kim Visser")
        waitFor("Kim's profile") { navController.currentDestination?.id == R.id.accountFragment && "Flower Corner" in screen() }
        check(!activity.findViewById<View>(R.id.fab_chat).isShown)
    }

    @Test
    fun anUnknownPersonShowsNotFound() {
        openMembers()
        navController.navigate(GlobalDirections.account("9999"))
        waitFor("the not-found message") {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && "User profile not found" in text(it.window!!.decorView) } == true
        }
    }
}
