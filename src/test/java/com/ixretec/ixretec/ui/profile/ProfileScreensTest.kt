package com.ixretec.ixretec.ui.profile

import com.ixretec.ixretec.navController
import com.ixretec.ixretec.text
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import auth.AuthenticationRepository
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.fakes.RoboMenuItem
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.tapView
import androidx.drawerlayout.widget.DrawerLayout
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

/** The screens the drawer opens (company profile, services, files, my profile and job functions), in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileScreensTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun record(name: String, id: String) =
        backend.data().getAsJsonArray(name).map { it.asJsonObject }.first { it["id"].asString == id }

    /** Signs in as AuthenticationRepository stores a sign-in, waits for the start tab, then opens [destination]. */
    private fun open(accountId: String, destination: Int, args: android.os.Bundle? = null): MainActivity {
        val activity = launchSignedIn(backend, accountId, R.id.chats)
        val navController = activity.navController()
        navController.navigate(destination, args)
        return activity
    }

    @Test
    fun companyProfileShowsTheCompanyTheBackendHoldsAndItsMembers() {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        val drawer = activity.findViewById<MaterialDrawerSliderView>(R.id.drawer_set_background_drawable_res_drawable_attr)
        (drawer.parent as DrawerLayout).openDrawer(drawer, false)
        val item = activity.getString(R.string.company_profile_title_text)
        waitFor("the drawer's company item") { item in text(drawer) }
        tapView(drawer, item)
        // Read from the profile's own list: the drawer's header names Alex and Bakery Bloem as well.
        waitFor("the company's member") { activity.findViewById<View>(R.id.contact_list_card)?.let { "Alex Jansen" in text(it) } == true }
        assertEquals("Bakery Bloem", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun servicesListShowsTheCommunitysServicesUnderTheirCategories() {
        val activity = open("1001", R.id.services)
        waitFor("the services") { text(activity.window.decorView).let { "Safety" in it && "Opening hours" in it } }
    }

    @Test
    fun filesShowTheCommunitysRootFolderAndOpenASubfolder() {
        val activity = open("1001", R.id.files)
        waitFor("the root folder") { text(activity.window.decorView).let { "Floor plans" in it && "House rules.pdf" in it } }
        val folder = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Floor plans", View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(folder.single()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor("the subfolder's file") { "Ground floor.png" in text(activity.window.decorView) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the root folder again") { text(activity.window.decorView).let { "Floor plans" in it && "Ground floor.png" !in it } }
    }

    @Test
    fun myProfileFormListsMyGroupApartFromMyCompanies() {
        record("companies", "2001").addProperty("group", true)
        val activity = open("1001", R.id.settings_nav_graph)
        waitFor("the group's row") {
            activity.findViewById<RecyclerView>(R.id.community_recycler_view)?.let { it.childCount == 1 && "Bakery Bloem" in text(it) } == true
        }
    }

    @Test
    fun editingMyProfileSavesTheNewName() {
        val activity = open("1001", R.id.settings_nav_graph)
        waitFor("my name in the form") { activity.findViewById<TextView>(R.id.edit_first_name)?.text?.toString() == "Alex" }
        activity.findViewById<TextView>(R.id.edit_first_name).text = "Alexandra"
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_save))
        waitFor("the patched account") { record("accounts", "1001")["first_name"].asString == "Alexandra" }
        assertEquals("Alexandra Jansen", record("accounts", "1001")["name"].asString)
    }

    @Test
    fun myJobFunctionIsSavedFromMyProfileForTheChosenCompanyAndMyOtherFunctionsStay() {
        val activity = open("1001", R.id.accountFragment, bundleOf("accountId" to "1001"))
        waitFor("my profile") { activity.findViewById<View>(R.id.primary_contact_card)?.let { "alex@riverside.example" in text(it) } == true }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_edit_profile))
        waitFor("my profile form") { activity.findViewById<TextView>(R.id.edit_first_name)?.text?.toString() == "Alex" }
        val rows = ArrayList<View>().also { activity.findViewById<View>(R.id.company_recycler_view).findViewsWithText(it, "Flower Corner", View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(rows.single()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor("my function at that company") { activity.findViewById<TextView>(R.id.input_text)?.text?.toString() == "Owner" }
        activity.findViewById<TextView>(R.id.input_text).text = "Florist"
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.save_button))
        val functions = { record("accounts", "1001").getAsJsonArray("functions").map { it.asJsonObject }.associate { it["company_id"].asString to it["function"].asString } }
        waitFor("the patched functions") { functions()["2002"] == "Florist" }
        assertEquals("Store manager", functions()["2001"])
    }
}
