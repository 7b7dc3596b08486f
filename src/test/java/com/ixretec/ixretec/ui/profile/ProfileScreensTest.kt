/*
 * Each test starts a backend, changes its JSON records where needed, and launches MainActivity
 * signed in. It then reaches a screen by tapping and checks either the text on screen or the
 * backend records the app changed. Each test assigns `activity`, directly or through
 * openMyProfileForm, before calling the helpers that read it: decor, overflow and tapAction. shown
 * finds a view by its exact, visible text, and scrollTo brings a view into sight. tapAction uses
 * shown to tap a toolbar action directly or through the overflow menu.
 */
package com.ixretec.ixretec.ui.profile

import com.ixretec.ixretec.stopLaunched
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.text
import android.graphics.Rect
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapDrawerItem
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.windowRoots
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The company profile (from the drawer), services, files and my profile (from the Members tab) in MainActivity against the backend stand-in, reached and used with a finger. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Robolectric's legacy graphics measure a text one pixel a character; the bottom tabs' Compose words are tapped as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {
    private val backend = Backend()
    /**
     * lateinit: reading it before a test assigns it throws UninitializedPropertyAccessException,
     * so decor, overflow and tapAction work only after a launch.
     */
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

    /**
     * Tests seed data by changing the object this returns and check saves by reading it again;
     * first throws NoSuchElementException when no record has that id.
     */
    private fun record(name: String, id: String) =
        backend.data().getAsJsonArray(name).map { it.asJsonObject }.first { it["id"].asString == id }

    private fun decor() = activity.window.decorView

    /** The shown view under [root] reading [label] (no more), on the screen. */
    private fun shown(root: View, label: String): View? =
        ArrayList<View>().also { root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { (it as TextView).text.toString() == label && it.isShown && it.getGlobalVisibleRect(Rect()) }

    /** Scrolls [view] into sight as a user's swipe does (the app bar above collapses, the content scrolls), and gives its part on the screen. */
    private fun scrollTo(view: View): Rect {
        // Collapsing each shown app bar without animation frees the room it covers, so the
        // requested rectangle can come fully into view instead of staying under the bar.
        views(view.rootView).filterIsInstance<AppBarLayout>().filter { it.isShown }.forEach { it.setExpanded(false, false) }
        // Passing immediate = true asks the scrolling parents to jump rather than animate, so the
        // position is final once the next layout has run.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // The scroll requests a layout, and reading the visible rect before that layout runs would
        // give the old position.
        waitFor("$view laid out") { !view.isLayoutRequested }
        // Only the on-screen part is returned, so its height equals the view's height just when
        // the whole view is in sight; the Sunday check relies on this.
        return Rect().also { view.getGlobalVisibleRect(it) }
    }

    /** Taps the toolbar action [title], through the overflow menu when it stands there. */
    private fun tapAction(title: String) {
        // Waits for either the action or the overflow button, since the toolbar may place the
        // action in either spot.
        waitFor("the action $title") { shown(decor(), title) != null || views(decor()).any { it.isShown && it.contentDescription == overflow() } }
        // This return leaves tapAction itself, so the overflow path below runs only when the
        // action isn't shown directly.
        shown(decor(), title)?.let { return tap(it) }
        tap(views(decor()).first { it.isShown && it.contentDescription == overflow() })
        // The overflow items are searched across every window root, not just the activity's decor,
        // and read through a lambda because they appear only after the tap.
        val item = { windowRoots().firstNotNullOfOrNull { shown(it, title) } }
        waitFor("$title in the overflow menu") { item() != null }
        tap(item()!!)
    }

    /**
     * appcompat gives its overflow button this content description, and tapAction finds the button
     * by it.
     */
    private fun overflow() = activity.getString(R.string.abc_action_menu_overflow_description)

    /** Signs in as Alex, opens the Members tab, his own row, then his profile's Edit profile action. */
    private fun openMyProfileForm() {
        activity = launchSignedIn(backend, "1001", R.id.chats)
        tapText(activity.getString(R.string.members))
        // Matching the Members destination as well as the name stops another "Alex Jansen" on
        // screen from ending the wait early.
        waitFor("Alex in the member list") { activity.navController().currentDestination?.id == R.id.members && shown(decor(), "Alex Jansen") != null }
        tap(shown(decor(), "Alex Jansen")!!)
        // The contact card showing Alex's email marks his profile as loaded before its toolbar
        // actions are looked for.
        waitFor("my profile") { activity.findViewById<View>(R.id.primary_contact_card)?.let { it.isShown && "alex@riverside.example" in text(it) } == true }
        tapAction("Edit profile")
        // The prefilled first name shows that the form's data has arrived, so a test's edits are
        // made after that load.
        waitFor("my profile form") { activity.findViewById<TextView>(R.id.edit_first_name)?.text?.toString() == "Alex" }
    }

    @Test
    fun companyProfileShowsItsCardsOneBelowAnotherAndScrollsToTheirEnd() {
        record("companies", "2001").apply {
            // For "mon", the join yields "mon": {"time_from": "07:00", "time_to": "18:00"}; seven
            // such entries, comma-separated, fill hours.
            add("about", JsonParser.parseString("""{"mission": "Fresh bread daily", "hours": {""" +
                listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun").joinToString(",") { "\"$it\": {\"time_from\": \"07:00\", \"time_to\": \"18:00\"}" } + "}}"))
            add("custom_fields", JsonParser.parseString("""[{"definition": {"id": "1", "name": "Parking", "description": null, "type": "text"}, "value": "Two places at the back"}]"""))
        }
        activity = launchSignedIn(backend, "1001", R.id.chats)
        tapDrawerItem(activity, activity.getString(R.string.company_profile_title_text))
        // Read from the profile's own list: the drawer's header names Alex and Bakery Bloem as well.
        waitFor("the company's member") { activity.findViewById<View>(R.id.contact_list_card)?.let { "Alex Jansen" in text(it) } == true }
        // The title is read once the member list shows, so the company's data has loaded by then.
        assertEquals("Bakery Bloem", activity.supportActionBar!!.title.toString())

        // Each card's title stands above its rows, not over them.
        fun assertApart(card: Int, title: Int, list: Int) {
            // Scrolls the card into sight first, because an off-screen view has no on-screen
            // bounds to compare.
            val root = activity.findViewById<View>(card)
            scrollTo(root)
            // Only the title and the list's first row are compared; if the list has no rows,
            // getChildAt(0) gives null and the map throws.
            val (top, rows) = listOf(root.findViewById<View>(title), root.findViewById<RecyclerView>(list).getChildAt(0))
                .map { Rect().also { r -> it.getGlobalVisibleRect(r) } }
            assertFalse("$top and $rows overlap", Rect.intersects(top, rows))
        }
        assertApart(R.id.contact_list_card, R.id.list_title_text, R.id.item_list)
        assertApart(R.id.additional_info_card, R.id.cardTitleText, R.id.cardRecyclerView)
        assertTrue("Two places at the back" in text(activity.findViewById(R.id.additional_info_card)))

        // The cards scroll: Sunday's hours, the seventh row, come into sight whole.
        val sunday = activity.findViewById<TableLayout>(R.id.table_1).let { it.getChildAt(it.childCount - 1) }
        // With the seeded order mon to sun, the table's last row is Sunday's; its visible height
        // matches its full height only if no part is clipped.
        assertEquals(sunday.height, scrollTo(sunday).height())

        // A member's row, low on the screen, opens that member's profile.
        val members = activity.findViewById<View>(R.id.contact_list_card)
        // The Sunday scroll moved the members card, so it is scrolled back into sight before
        // Alex's row is looked for.
        scrollTo(members)
        waitFor("Alex's row in sight") { shown(members, "Alex Jansen") != null }
        tap(shown(members, "Alex Jansen")!!)
        waitFor("Alex's profile") { activity.navController().currentDestination?.id == R.id.accountFragment }
    }

    @Test
    fun servicesListShowsTheCommunitysServicesUnderTheirCategories() {
        activity = launchSignedIn(backend, "1001", R.id.chats)
        tapText(activity.getString(R.string.services))
        waitFor("the services") { text(decor()).let { "Safety" in it && "Opening hours" in it } }
    }

    /** A category placed at the same order as another keeps its own header and services beside the other's. */
    @Test
    fun twoCategoriesOfOneOrderBothShowTheirServices() {
        // deepCopy leaves service 5002 unchanged. The copy gets a new id, a new name and its own
        // category with order 1, so two categories share that order.
        backend.data().getAsJsonArray("services").add(record("services", "5002").deepCopy().apply {
            addProperty("id", "5010"); addProperty("name", "Car park")
            add("category", JsonParser.parseString("""{"id": "5104", "name": "Parking", "order": 1, "community_id": "3001", "is_other": false}"""))
        })
        activity = launchSignedIn(backend, "1001", R.id.chats)
        tapText(activity.getString(R.string.services))
        // All four names must show at once, so the wait fails if either category is missing.
        waitFor("both categories of order 1 with their services") { text(decor()).let { t -> listOf("Safety", "Store ban", "Parking", "Car park").all { it in t } } }
    }

    @Test
    fun filesShowTheCommunitysRootFolderAndOpenASubfolder() {
        // Without the chat, the bottom tabs hold Files.
        record("accounts", "1001").addProperty("has_chat_enabled", false)
        activity = launchSignedIn(backend, "1001", R.id.chats)
        tapText(activity.getString(R.string.files))
        waitFor("the root folder") { text(decor()).let { "Floor plans" in it && "House rules.pdf" in it } }
        tap(shown(decor(), "Floor plans")!!)
        waitFor("the subfolder's file") { "Ground floor.png" in text(decor()) }
        activity.onBackPressedDispatcher.onBackPressed()
        // The root folder is recognised by Floor plans showing while the subfolder's file does
        // not.
        waitFor("the root folder again") { text(decor()).let { "Floor plans" in it && "Ground floor.png" !in it } }
    }

    @Test
    fun myProfileFormListsMyGroupApartFromMyCompanies() {
        // Marking company 2001 as a group means it should list among the groups and not among the
        // companies.
        record("companies", "2001").addProperty("group", true)
        openMyProfileForm()
        waitFor("the group's row") {
            // A childCount of 1 means the group list holds exactly one row.
            activity.findViewById<RecyclerView>(R.id.community_recycler_view)?.let { it.childCount == 1 && "Bakery Bloem" in text(it) } == true
        }
        waitFor("companies labelled as companies, not as groups") {
            // The wait ends only once Flower Corner shows with the Company label and no "Pri
            // group" text.
            text(activity.findViewById(R.id.company_recycler_view)).let { "Flower Corner" in it && "Company" in it && "Pri group" !in it }
        }
    }

    @Test
    fun editingMyProfileSavesTheNewName() {
        openMyProfileForm()
        // The field's text is set directly, just as typing would leave it, before Save is tapped.
        activity.findViewById<TextView>(R.id.edit_first_name).text = "Alexandra"
        tapAction(activity.getString(R.string.save))
        // The test waits on the backend's record rather than the screen, so it checks what was
        // actually saved.
        waitFor("the patched account") { record("accounts", "1001")["first_name"].asString == "Alexandra" }
        // The stored full name must combine the new first name with the unchanged last name.
        assertEquals("Alexandra Jansen", record("accounts", "1001")["name"].asString)
    }

    @Test
    fun myJobFunctionIsSavedFromMyProfileForTheChosenCompanyAndMyOtherFunctionsStay() {
        openMyProfileForm()
        // The row is found by its exact text within the companies list, then scrolled into sight
        // before the tap.
        val row = shown(activity.findViewById(R.id.company_recycler_view), "Flower Corner")!!
        scrollTo(row)
        tap(row)
        waitFor("my function at that company") { activity.findViewById<TextView>(R.id.input_text)?.text?.toString() == "Owner" }
        activity.findViewById<TextView>(R.id.input_text).text = "Florist"
        tapAction(activity.getString(R.string.save))
        // Maps each company id to its function; associate keeps the last entry if a company
        // appears twice.
        val functions = { record("accounts", "1001").getAsJsonArray("functions").map { it.asJsonObject }.associate { it["company_id"].asString to it["function"].asString } }
        waitFor("the patched functions") { functions()["2002"] == "Florist" }
        // Company 2001 must keep Store manager, which shows the save changed only the chosen
        // company's function.
        assertEquals("Store manager", functions()["2001"])
    }
}
