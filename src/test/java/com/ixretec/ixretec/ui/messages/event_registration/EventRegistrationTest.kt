package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.stopLaunched
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.frame
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.touch
import com.ixretec.ixretec.ui.messages.openFromJournal
import com.ixretec.ixretec.payments.StripeCheckoutActivity
import com.ixretec.ixretec.ui.messages.JournalAdapter
import com.ixretec.ixretec.ui.messages.MessageFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saschpe.android.customtabs.WebViewActivity

/**
 * Registering for events through the registration screens, reached with a finger in MainActivity
 * signed in as Alex (1001) from the start tab's journal (the Marketplace card, the event's row, its message's
 * buttons), against the backend stand-in: 7003 is free, 7004 paid, 7005 has one place left.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EventRegistrationTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        activity = launchSignedIn(backend, "1001", R.id.journal)
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun fromTheJournalIRegisterMyselfAColleagueAndAGuestWithACommentAndSeeTheSuccessSheet() {
        // The journal's Marketplace card, Winter market's sign-up button on its row (opening its message), then the message's
        waitFor("the channel cards") { "Marketplace" in text(activity.window.decorView) }
        tapView(activity.window.decorView, "Marketplace")
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view_2) }
        waitFor("the event in the channel") { (list().adapter as JournalAdapter).currentList.any { it.id == "7003" } }
        list().scrollToPosition((list().adapter as JournalAdapter).currentList.indexOfFirst { it.id == "7003" })
        waitFor("its row") { list().children.any { "Winter market" in text(it) } }
        tapView(list().children.first { "Winter market" in text(it) }, string(R.string.title_event_registration))
        val detail = { activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull()?.view }
        waitFor("the event's sign-up button") { detail()?.findViewById<View>(R.id.button_sign_up)?.isShown == true }
        tapView(detail()!!, string(R.string.title_event_registration))
        waitFor("the form with me") { shown("Alex Jansen") }
        // The attendees box opens the search, where a colleague is picked and an outside guest added
        openAttendees()
        waitFor("the colleagues") { shown("Robin Bakker") }
        click("Robin Bakker")
        click(string(R.string.add_external_guest))
        type(1, "Sam de Boer")
        type(2, "sam@example.com")
        click(string(android.R.string.ok))
        waitFor("the guest picked") { shown("Sam de Boer") && !shown(string(R.string.add_to_group_contacts_search_enter_details)) }
        click(string(R.string.txt_accept).uppercase())
        next()
        waitFor("the comment step") { shown(string(R.string.type_comment)) && fields().size == 1 }
        type(0, "Three of us come by bike")
        next()
        waitFor("the summary") { shown(string(R.string.summary)) }
        click(string(R.string.title_event_registration))

        waitFor("the success sheet over the message") {
            navController().currentDestination?.id == R.id.messageFragment && shown(string(R.string.event_registration_status_registered_title))
        }
        val stored = registrations().single()
        assertEquals("Three of us come by bike", stored["comment"].asString)
        assertEquals(listOf("1001", "1003", null), stored.getAsJsonArray("attendees").map { it.asJsonObject["account_id"]?.asString })
        assertEquals("Sam de Boer" to "sam@example.com", stored.getAsJsonArray("attendees")[2].asJsonObject.let { it["name"].asString to it["email"].asString })
        assertEquals("registered", stored["status"].asString)

        // Who attends: the event's overflow button lists the accounts registered (the guest has none)
        waitFor("the event's overflow") { detail()?.findViewById<View>(R.id.button_overflow)?.isShown == true }
        tapButton(detail()!!.findViewById(R.id.button_overflow))
        waitFor("the attendees") { ShadowDialog.getLatestDialog()?.let { text(it.window!!.decorView).let { t -> "Alex Jansen" in t && "Robin Bakker" in t } } == true }
    }

    @Test
    fun backOnTheAttendeesSearchClosesItWithoutAskingToDiscard() {
        openRegistration("Winter market")
        waitFor("the form with me") { shown("Alex Jansen") }
        openAttendees()
        waitFor("the colleagues") { shown("Robin Bakker") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the form again") { !shown("Robin Bakker") && shown("Alex Jansen") }
        assertEquals(false, shown(string(R.string.discard)))
    }

    @Test
    fun aPaidRegistrationStaysUnpaidUntilTheCheckoutPageAnswersPaidAndLeadsToTheOrganizer() {
        openRegistration("New year's gala dinner")
        submitWithMe()
        // The checkout page answers unpaid: the canceled result brings the form back, the registration stays unpaid
        checkout("result=canceled")
        waitFor("the canceled dialog") { shown(string(R.string.checkout_canceled_title)) }
        assertEquals(listOf("pending_payment" to "pending"), registrations().map { it["status"].asString to it["payment_status"].asString })

        click(string(android.R.string.ok))
        waitFor("the dialog to close") { !shown(string(R.string.checkout_canceled_title)) }
        backend.payCheckouts(true)
        click(string(R.string.title_checkout))
        checkout("result=success")
        waitFor("the paid registration, back on the event") { navController().currentDestination?.id == R.id.messageFragment }
        assertEquals("registered" to "paid", registrations().last().let { it["status"].asString to it["payment_status"].asString })

        // Under my registrations (the event's button) the paid one shows as registered and leads to the organizer
        myRegistrations()
        waitFor("my paid registration") { shown(string(R.string.event_registration_status_registered_title)) }
        val info = { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("my registration info") == true && !it.boundsInWindow.isEmpty } }
        waitFor("its info button") { info() != null }
        touchNode(info()!!)
        waitFor("the organizer") { shown(string(R.string.contact_event_organizer_desc)) && shown("Kim Visser") }
    }

    @Test
    fun anOngoingUnpaidRegistrationIsCancelledFromTheRegistrationScreen() {
        openRegistration("New year's gala dinner")
        submitWithMe()
        checkout("result=canceled")
        waitFor("the canceled dialog") { shown(string(R.string.checkout_canceled_title)) }
        click(string(android.R.string.ok))
        waitFor("the dialog to close") { !shown(string(R.string.checkout_canceled_title)) }
        // The form is back, without a way to cancel; from the event, its attendee count button reopens the registration screen, which resumes the unpaid registration
        leaveToTheEvent()
        waitFor("the event's attendee count") { detail()?.findViewById<View>(R.id.presentButton)?.isShown == true }
        tapButton(detail()!!.findViewById(R.id.presentButton))
        waitFor("the ongoing registration") { shown(string(R.string.session_detail_menu_cancel_registration)) }
        click(string(R.string.session_detail_menu_cancel_registration))
        waitFor("the cancellation") { registrations().single()["status"].asString == "cancelled" }
        // Back on the event, my registrations show it as the app stored it, cancelled, while the backend (held by its lock) has not yet answered
        waitFor("the canceled dialog") { shown(string(R.string.checkout_canceled_title)) }
        click(string(android.R.string.ok))
        leaveToTheEvent()
        waitFor("the event's registrations button") { detail()?.findViewById<View>(R.id.button_view_my_registrations)?.isShown == true }
        synchronized(backend) {
            myRegistrations()
            waitFor("my stored registration") { shown(string(R.string.common_status)) }
            assertEquals(false to true, shown(string(R.string.event_registration_status_registered_title)) to shown(string(R.string.error_event_canceled)))
        }
    }

    @Test
    fun myRegistrationIsListedAndCancelled() {
        val free = register("7003", "registered", null)
        openFromJournal(activity, "Winter market", "Marketplace")
        myRegistrations()
        waitFor("my registration") { shown(free) }
        repeat(20) { frame() } // the list settles before a finger finds its cancel icon where it stays
        touchNode(nodes().last { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("cancel event registration") == true })
        waitFor("the cancel sheet") { shown(string(R.string.session_detail_menu_cancel_registration)) }
        click(string(R.string.session_detail_menu_cancel_registration))
        waitFor("the cancellation") { registrations().none { it["event_id"].asString == "7003" } }
        waitFor("the screen to close") { navController().currentDestination?.id == R.id.messageFragment }
    }

    @Test
    fun aFullEventIsRefused() {
        openRegistration("Window dressing workshop")
        // With me in the last place no one else can be added, and once Robin took it the backend refuses me
        waitFor("the form with me") { shown("Alex Jansen") }
        openAttendees()
        waitFor("the limit") { shown(string(R.string.max_attendees_reached)) }
        click(string(R.string.txt_accept).uppercase())
        register("7005", "registered", null, "1003")
        next()
        next()
        waitFor("the summary") { shown(string(R.string.summary)) }
        click(string(R.string.title_event_registration))
        waitFor("the refusal") { shown("Not enough places left for this registration") }
        assertEquals(listOf("1004", "1003"), registrations("7005").map { it["account"].asString })
    }

    /** The message screen's view. */
    private fun detail() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.fragments.filterIsInstance<MessageFragment>().lastOrNull()?.view

    /** Opens the event [title] from the journal's Marketplace card, then its registration with the message's sign-up button. */
    private fun openRegistration(title: String) {
        openFromJournal(activity, title, "Marketplace")
        waitFor("the event's sign-up button") { detail()?.findViewById<View>(R.id.button_sign_up)?.isShown == true }
        tapButton(detail()!!.findViewById(R.id.button_sign_up))
    }

    /** The event's "my registrations" button on its message. */
    private fun myRegistrations() {
        waitFor("the event's registrations button") { detail()?.findViewById<View>(R.id.button_view_my_registrations)?.isShown == true }
        tapButton(detail()!!.findViewById(R.id.button_view_my_registrations))
    }

    /** Taps [button] of the message, scrolled to first as a user swipes the message up to it. */
    private fun tapButton(button: View) {
        button.requestRectangleOnScreen(android.graphics.Rect(0, 0, button.width, button.height), true)
        waitFor("${button.id} on screen") { android.graphics.Rect().let { button.getGlobalVisibleRect(it) && it.height() == button.height } }
        com.ixretec.ixretec.tap(button)
    }

    /** Leaves the registration screen by its back arrow (which first steps back from a running checkout, or asks to discard the form) for the event's message. */
    private fun leaveToTheEvent() {
        repeat(3) {
            if (navController().currentDestination?.id == R.id.messageFragment) return
            click(string(R.string.back))
            if (shown(string(R.string.discard))) click(string(R.string.discard))
        }
        waitFor("the event's message") { navController().currentDestination?.id == R.id.messageFragment }
    }

    /** Submits the form with me preselected: attendees, comment and summary pages, then the submit button. */
    private fun submitWithMe() {
        waitFor("the form with me") { shown("Alex Jansen") }
        next()
        next()
        waitFor("the summary") { shown(string(R.string.summary)) }
        click(string(R.string.title_checkout))
    }

    /** Plays the browser: follows the checkout URL the app opened to its redirect and hands it back to the app. */
    private fun checkout(result: String) {
        waitFor("the checkout") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val checkout = Robolectric.buildActivity(StripeCheckoutActivity::class.java, started.intent).setup()
        val page = shadowOf(checkout.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val connection = URL(page.getStringExtra(WebViewActivity.EXTRA_URL)).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        assertEquals("com.example.app://stripe/callback?$result", redirect)
        checkout.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).pause().resume()
        assertEquals(true, checkout.get().isFinishing)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(checkout.get()).resultIntent)
    }

    /** A registration of [account] for [event], as the backend stores one; gives its number as shown. */
    private fun register(event: String, status: String, payment: String?, account: String = "1001"): String {
        val registration = JsonObject()
        val number = backend.data().getAsJsonArray("event_registrations").size() + 1
        registration.addProperty("id", "76${number + 10}")
        registration.addProperty("created_at", "2026-12-14T10:00:00+00:00")
        registration.addProperty("event_id", event)
        registration.addProperty("account", account)
        registration.addProperty("entity", "2001")
        val attendee = JsonObject()
        attendee.addProperty("type", "user")
        attendee.addProperty("account_id", account)
        attendee.addProperty("entity_id", "2001")
        registration.add("attendees", com.google.gson.JsonArray().apply { add(attendee) })
        registration.addProperty("status", status)
        registration.addProperty("payment_status", payment)
        registration.addProperty("registration_number", number)
        backend.data().getAsJsonArray("event_registrations").add(registration)
        return "R-$number"
    }

    private fun registrations(event: String? = null): List<JsonObject> = backend.data().getAsJsonArray("event_registrations")
        .map { it.asJsonObject }.filter { if (event == null) it["account"].asString == "1001" else it["event_id"].asString == event }

    private fun navController() = activity.navController()

    private fun string(id: Int) = activity.getString(id)

    private fun next() = click(string(R.string.label_back))

    /** Runs the main looper and draws Compose frames in every window until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${nodes().flatMap { texts(it) }.distinct()} " +
                nodes().filter { SemanticsActions.OnClick in it.config }.map { labels(it).toString() + it.boundsInWindow } }
            frame()
            Thread.sleep(10)
        }
    }

    /** Draws one Compose frame in every window. */
    private fun frame() = roots().forEach { frame(it) }

    /** Every window's root view: the activity's, and those of dialogs and bottom sheets. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { nodes(it) }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }.orEmpty() +
            node.children.flatMap { texts(it) }

    private fun shown(text: String) = nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

    private fun fields() = nodes().filter { SemanticsActions.SetText in it.config }

    /**
     * Taps, as a finger does, the last node of any window that shows [label] and takes clicks (itself or through a
     * parent), once it is shown, laid out in its window: a touch at the label, failing when its control is too small to
     * touch. (The control is measured, not the label: Robolectric's fonts give a text a pixel or so a letter.)
     */
    private fun click(label: String) {
        val target = { roots().flatMap { root -> nodes(root).map { root to it } }
            .lastOrNull { (_, node) -> label in labels(node) && control(node)?.boundsInWindow?.isEmpty == false } }
        waitFor(label) { target() != null }
        val (root, node) = target()!!
        val bounds = control(node)!!.boundsInWindow
        val least = 8 * activity.resources.displayMetrics.density
        check(bounds.width >= least && bounds.height >= least) { "too little of $label shows to be touched: ${bounds.width}x${bounds.height} px" }
        touch(root, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
        repeat(20) { frame() }
    }

    /** The node that takes [node]'s clicks: itself or its nearest parent that does. */
    private fun control(node: SemanticsNode) = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    /** A finger's touch at the centre of [node], on the window that shows it. */
    private fun touchNode(node: SemanticsNode) {
        val root = roots().first { root -> nodes(root).any { it.id == node.id && it.boundsInWindow == node.boundsInWindow } }
        touch(root, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
        repeat(20) { frame() }
    }

    /** Taps the attendees box of the first step: a finger on my chip lands on the box's overlay, which opens the search. */
    private fun openAttendees() =
        touchNode(nodes().first { "Alex Jansen" in texts(it) && SemanticsActions.OnClick in it.config })

    /** Types into the [index]th text field shown. */
    private fun type(index: Int, text: String) {
        waitFor("field $index") { fields().size > index }
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        repeat(5) { frame() }
    }
}
