package com.ixretec.ixretec.ui.booking

import com.ixretec.ixretec.stopLaunched
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.await
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotRowState
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.semanticsNodes
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.showsText
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapDrawerItem
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet
import com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel
import com.ixretec.ixretec.ui.booking.form.BookingQuestionsStepFragment
import com.ixretec.ixretec.ui.booking.form.BookingSlotAdapter
import com.ixretec.ixretec.ui.booking.form.BookingThankYouSheet
import com.ixretec.ixretec.ui.booking.form.CreateBookingFragment
import com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel
import com.ixretec.ixretec.ui.booking.form.SelectSlotsDialog
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForFrames
import com.ixretec.ixretec.windowRoots
import datetime.DateTimeHelper
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Booking on the meeting rooms service (5004) of Harbour (3002), opened from the Services tab of MainActivity
 * as its user does, against the backend stand-in. Jesse (1006) books; Alex (1001), switched to Harbour (Flower
 * Corner, 2002), manages the service. Room Amstel (6001) waits for approval and can be cancelled, Room IJ (6002) neither.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Text measured as on a device, so that a button shows the size its word gives it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun theBookablesOfTheServiceAreListedAndFilteredByCategory() {
        // A parking place beside the two rooms
        val bookables = backend.data().getAsJsonArray("bookables")
        bookables.add(bookables[1].deepCopy().asJsonObject.apply {
            addProperty("id", "6003"); addProperty("name", "Parking P1")
            add("bookable_category", JsonParser.parseString("""{"id": "6102", "name": "Parking", "icon": "ic-car"}"""))
        })
        openMeetingRooms("1006")
        waitFor("the three bookables") { bookableCount() == 3 }

        tapView(activity.window.decorView, "Filter")
        fun sheet() = windowRoots().lastOrNull { "Confirm" in text(it) }
        waitFor("the categories") { sheet()?.let { "Parking" in text(it) } == true }
        tapView(sheet()!!, "Meeting rooms")
        tapView(sheet()!!, "Confirm")
        waitFor("the rooms of the picked category") { bookableCount() == 2 }
    }

    @Test
    fun theBookablesThatAllMyBookingsCreateOpensTakeTheTimePickedInTheAvailabilitySheetOrNow() {
        openMeetingRooms("1006")
        tapTab(R.string.booking_booking_screen_tab_header_my_bookings)
        waitFor("my bookings") { pagerChild<MyBookingsFragment>()?.view?.isShown == true }
        tapView(pagerChild<MyBookingsFragment>()!!.requireView(), activity.getString(R.string.all_my_bookings))
        waitFor("all my bookings") { fragment<AllMyBookingsFragment>()?.view?.isShown == true }
        tapView(activity.window.decorView, "Create")
        fun list() = fragment<BookingListFragment>()?.view?.takeIf { activity.destination() == R.id.bookingListFragment }
        fun timeButton() = list()!!.findViewById<TextView>(R.id.second_button)
        fun sheet() = fragment<CheckAvailabilityBottomSheet>()?.view?.takeIf { it.isShown }
        waitFor("the bookables") { list() != null }

        tap(timeButton())
        waitFor("the availability sheet") { sheet() != null }
        val day = LocalDate.now().plusDays(1)
        sheet()!!.findViewById<TextInputLayout>(R.id.email_input).editText!!.setText(day.format(DateTimeHelper.shortDateFormatter))
        sheet()!!.findViewById<TextInputLayout>(R.id.password_input).editText!!.setText(LocalTime.of(14, 30).format(DateTimeHelper.shortTimeFormatter))
        tapView(sheet()!!, activity.getString(R.string.save))
        val format = DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm")
        val picked = format.format(Calendar.getInstance().apply { set(day.year, day.monthValue - 1, day.dayOfMonth, 14, 30) }.time)
        waitFor("the picked time on the list") { sheet() == null && timeButton().text.toString() == picked }

        tap(timeButton())
        waitFor("the availability sheet again") { sheet() != null }
        val before = format.format(Date())
        tapView(sheet()!!, activity.getString(R.string.booking_now))
        waitFor("the time of now on the list") { sheet() == null && timeButton().text.toString().let { it == before || it == format.format(Date()) } }
    }

    @Test
    fun aSlotPickedInTheFormIsBookedWithThanksAndListedUnderMyBookings() {
        openMeetingRooms("1006")
        fillInTheFormUpToConfirm("Room IJ")
        tap(formView().findViewById(R.id.button))
        val thanks = { fragment<BookingThankYouSheet>()?.view }
        waitFor("the thank-you sheet") { thanks() != null }
        val stored = bookings().single()
        assertEquals(listOf("6002", "approved", "1006", "Planning"), listOf(stored["bookable"].asString, stored["approval_state"].asString,
            stored["account"].asString, stored["answers"].asJsonArray.single().asJsonObject["answer"].asString))
        assertEquals(R.id.bookableFragment, activity.destination())

        // OK on the sheet, Back to the service, and its My bookings tab
        tapView(thanks()!!, activity.getString(R.string.ok))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the pager") { pagerChild<BookingListFragment>()?.view?.isShown == true }
        tapTab(R.string.booking_booking_screen_tab_header_my_bookings)
        waitFor("the booking under my bookings") { myBookingRow("Room IJ") != null }
    }

    @Test
    fun aSlotTakenMeanwhileIsRefusedAndTheFormStays() {
        openMeetingRooms("1006")
        val start = fillInTheFormUpToConfirm("Room IJ")
        // Another member books the same hour before this one confirms.
        backend.data().getAsJsonArray("bookings").add(JsonObject().apply {
            addProperty("id", "9401"); addProperty("bookable", "6002"); addProperty("account", "1004")
            addProperty("start", start); addProperty("end", start + 3600); addProperty("approval_state", "approved")
        })
        tap(formView().findViewById(R.id.button))
        waitFor("the refusal") { activity.getString(R.string.maintenance_error) in text(activity.window.decorView) }
        assertEquals(listOf("9401"), bookings().map { it["id"].asString })
        assertEquals(R.id.createBookingFragment, activity.destination())
        // Back steps the form back to its questions.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the questions step") { formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition == 0 }
    }

    @Test
    fun aNetworkFailureOnConfirmIsShownAsAnErrorAndTheFormStays() {
        openMeetingRooms("1006")
        fillInTheFormUpToConfirm("Room IJ")
        // The connection is lost before Confirm is tapped (the @After's second stop does nothing).
        backend.stop()
        tap(formView().findViewById(R.id.button))
        waitFor("the error") { activity.getString(R.string.server_error_default) in text(activity.window.decorView) }
        assertEquals(R.id.createBookingFragment, activity.destination())
    }

    @Test
    fun aManagerApprovesAPendingBookingAndOnlyCancellableBookingsAreCancelled() {
        openMeetingRooms("1001")
        book("6001")
        book("6002")
        val (amstel, ij) = bookings().map { it["id"].asString }
        assertEquals("pending", bookings()[0]["approval_state"].asString)

        // Alex opens the pending booking under My bookings and approves it.
        tapTab(R.string.booking_booking_screen_tab_header_my_bookings)
        waitFor("the pending booking") { myBookingRow("Room Amstel") != null }
        // A user swipes down to it, below the upcoming bookings.
        myBookingRow("Room Amstel")!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        shadowOf(Looper.getMainLooper()).idle()
        tapView(myBookingRow("Room Amstel")!!, "Room Amstel")
        tapText(activity.getString(R.string.booking_approve))
        waitFor("the confirm dialog") { confirmDialog()?.isShowing == true }
        tap(confirmDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("the approval at the backend") { bookings()[0]["approval_state"].asString == "approved" }

        val status = activity.viewModel<ConfirmBookingViewModel>()
        assertEquals(Resource.Status.ERROR, settled(status.updateStatus(amstel, Booking.ApprovalState.DECLINED, null)).status)
        assertEquals(Resource.Status.ERROR, settled(status.updateStatus(ij, Booking.ApprovalState.CANCELLED, null)).status)
        assertEquals(Resource.Status.SUCCESS, settled(status.updateStatus(amstel, Booking.ApprovalState.CANCELLED, "Not needed")).status)
        assertEquals(listOf("cancelled", "approved"), bookings().map { it["approval_state"].asString })
    }

    @Test
    fun aReadOnlyAccountIsOfferedNoBookingAndRefused() {
        account("1006").addProperty("rights", "spectator")
        openMeetingRooms("1006")
        waitFor("the two rooms") { bookableCount() == 2 }
        tapView(bookableRow("Room IJ")!!, "Room IJ")
        waitForFrames("the room's details") { semanticsNodes().any { node -> labels(node).any { "Leave the room tidy." in it } } }
        assertFalse(showsText(activity.getString(R.string.bookable_book)))
        assertEquals(Resource.Status.ERROR, book("6002").status)
        assertEquals(0, bookings().size)
    }

    @Test
    fun anUnansweredDateQuestionOpensItsPickerAtToday() {
        // Room IJ asks for the day of the meeting (no time) instead
        backend.data().getAsJsonArray("bookables").map { it.asJsonObject }.first { it["id"].asString == "6002" }.getAsJsonArray("questions")
            .set(0, JsonParser.parseString("""{"id": "6301", "question_type": "DateTimeQuestion", "question": "Day of the meeting", "is_required": true, "include_time": false}"""))
        openMeetingRooms("1006")
        waitFor("the room's row") { bookableRow("Room IJ") != null }
        tapView(bookableRow("Room IJ")!!, "Room IJ")
        tapText(activity.getString(R.string.bookable_book))
        fun field() = questionsStep()?.view?.findViewById<View>(R.id.dateTimePicker)?.let { views(it) }?.firstOrNull { it is EditText && it.isShown } as EditText?
        waitFor("the room's date question, empty") { field()?.text?.isEmpty() == true }
        field()!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        // The first touch focuses the field, the next one opens the picker
        fun picker() = ShadowDialog.getLatestDialog() as? DatePickerDialog
        repeat(2) { if (picker()?.isShowing != true) tap(field()!!) }
        tap(picker()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor("today in the field") { field()!!.text.toString() == DateTimeHelper.getBestDateFormat("dd-MM-yyyy").format(Date()) }
    }

    /** Signs [accountId] in and opens the meeting rooms from the Services tab; Alex first switches to Harbour in the drawer. */
    private fun openMeetingRooms(accountId: String) {
        activity = launchSignedIn(backend, accountId, R.id.chats)
        if (accountId == "1001") {
            tapDrawerItem(activity, "Alex Jansen")
            tapDrawerItem(activity, "Harbour Business Park")
            // The app says so once it has switched (and shows the new environment's start screen).
            val switched = activity.getString(R.string.environment_switched, "Harbour Business Park", "Flower Corner")
            waitFor("the switch to Harbour") { switched in text(activity.window.decorView) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The drawer slides shut as frames are drawn (Robolectric draws none: its scroll runs here as a frame
            // runs it); a user who still sees it open closes it with Back.
            val drawer = activity.findViewById<MaterialDrawerSliderView>(R.id.drawer_set_background_drawable_res_drawable_attr)
            val layout = drawer.parent as DrawerLayout
            repeat(20) { layout.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            if (layout.isDrawerVisible(drawer)) activity.onBackPressedDispatcher.onBackPressed()
            await { layout.computeScroll(); !layout.isDrawerVisible(drawer) }
        }
        openService(activity, "Meeting rooms")
        waitFor("the bookables' page") { pagerChild<BookingListFragment>()?.view?.isShown == true }
    }

    /** Taps the booking home's tab [label]; the pager slides to its page as frames are drawn. */
    private fun tapTab(label: Int) {
        tapView(activity.findViewById<TabLayout>(R.id.tab_layout), activity.getString(label))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** How many bookables the shown list holds (an empty result hides the list and shows the empty state instead). */
    private fun bookableCount() = pagerChild<BookingListFragment>()?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.isShown }?.adapter?.itemCount ?: 0

    private fun bookableRow(name: String) = rows(pagerChild<BookingListFragment>()?.view?.findViewById(R.id.list)).firstOrNull { name in text(it) }

    /** The row of [name] among the latest bookings under My bookings. */
    private fun myBookingRow(name: String) = rows(pagerChild<MyBookingsFragment>()?.view?.findViewById(R.id.list)).firstOrNull { it.isShown && name in text(it) }

    private fun rows(list: RecyclerView?) = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()

    /** Picks the first slot of the bookable's slot form for tomorrow, as the slot dialog does, and books it. */
    private fun book(bookableId: String): Resource<Booking> {
        val form = activity.viewModel<CreateBookingViewModel>()
        form.getSlotFormState().observeForever { }
        form.getSelection().observeForever { }
        form.selectBookable(bookableId, Calendar.getInstance().apply { add(Calendar.DATE, 1) })
        waitFor("the slot form") { form.getSlotFormState().value?.status == Resource.Status.SUCCESS }
        form.selectSlot(form.getSlotFormState().value!!.data!!.slots.filterIsInstance<BookingSlotRowSlot>().first())
        waitFor("the selected slot") { form.getSelection().value?.startPeriodKey != null }
        return settled(form.createBooking())
    }

    /**
     * Opens [bookableName] from the service's list shown, books through its button, sees that no hour already begun is offered (today's so
     * far, yesterday's all), picks tomorrow's first hour, answers the room's question and goes on to confirm; gives the hour's start.
     */
    private fun fillInTheFormUpToConfirm(bookableName: String): Long {
        waitFor("the bookable's row") { bookableRow(bookableName) != null }
        tapView(bookableRow(bookableName)!!, bookableName)
        tapText(activity.getString(R.string.bookable_book))
        waitFor("the questions step") { activity.destination() == R.id.createBookingFragment && questionsStep()?.view?.isShown == true }
        // No hour picked yet: the form stays on its first step and asks for one.
        tap(formView().findViewById(R.id.legacy_text_arrow))
        assertEquals(0, formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition)
        val feedback = questionsStep()!!.requireView().findViewById<TextView>(R.id.slots_feedback)
        waitFor("the ask for a time slot") { feedback.isShown && feedback.text.toString() == activity.getString(R.string.booking_selectSlotFirst) }
        // The hour picker is a row a finger can touch.
        val picker = questionsStep()!!.requireView().findViewById<TextView>(R.id.submit_button)
        assertTrue("a picker a finger can touch", picker.height >= 48 * activity.resources.displayMetrics.density)
        val opened = System.currentTimeMillis()
        tap(picker)
        val today = opened / 1000 / 86400 * 86400
        fun slotList() = slotDialog()?.view?.findViewById<RecyclerView>(R.id.options_list)
        fun slots(day: Long) = (slotList()?.adapter as BookingSlotAdapter?)?.currentList.orEmpty()
            .filterIsInstance<BookingSlotRowSlot>().takeIf { it.firstOrNull()?.period?.startDate?.time == (day + 8 * 3600) * 1000 }
        fun page(button: Int, day: Long): List<BookingSlotRowSlot> {
            tap(slotDialog()!!.requireView().findViewById(button))
            waitFor("the slots of $day") { slots(day) != null }
            return slots(day)!!
        }
        waitFor("today's slots") { slots(today) != null }
        // The rule line (no hour picked: Clear hidden) sits above the hours, not over their date heading.
        val rule = slotDialog()!!.requireView().findViewById<TextView>(R.id.message_text_2)
        waitFor("the rule line above the hours") { rule.text.startsWith("At least") && rule.bottom <= slotList()!!.top }
        val checked = System.currentTimeMillis()
        slots(today)!!.filter { it.period.startDate.time !in opened..checked }
            .forEach { assertEquals(it.name, it.period.startDate.time < opened, it.state == BookingSlotRowState.UNAVAILABLE) }
        assertEquals(setOf(BookingSlotRowState.UNAVAILABLE), page(R.id.tertiary_button, today - 86400).map { it.state }.toSet())
        page(R.id.secondary_button_2, today)
        page(R.id.secondary_button_2, today + 86400)
        // A finger on the first hour's state icon picks it.
        fun icon(position: Int) = slotList()?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.summary_image_view)
        waitFor("the slots") { icon(1)?.isShown == true }
        tap(icon(1)!!)
        val selection = { questionsStep()!!.viewModel.getSelection().value?.startPeriodKey }
        waitFor("the picked hour") { selection() != null }
        // Its icon shows its state apart from the next, free hour's.
        fun color(position: Int) = (icon(position)?.drawable?.current as GradientDrawable?)?.color?.defaultColor
        waitFor("the picked hour's icon") { color(1) != null && color(2) != null && color(1) != color(2) }
        tapView(slotDialog()!!.requireDialog().window!!.decorView, "Done")
        // The step shows the room's rate and the price of the picked hour.
        waitFor("the price of the hour") { group(questionsStep()!!.requireView(), R.id.pricing_info).let { "EUR 10.00 per hour" in it && "EUR 10.00\n" in it } }
        fun answer() = questionsStep()!!.requireView().findViewById<RecyclerView>(R.id.turnover_question_recycler).findViewById<TextView>(R.id.textInput)
        waitFor("the room's question") { slotDialog() == null && answer() != null }
        answer().text = "Planning"
        waitFor("the answer on the confirm step") { formView().findViewWithTag<View>("turnover_question_row")?.let { "Planning" in text(it) } == true }
        tap(formView().findViewById(R.id.legacy_text_arrow))
        waitFor("the confirm step") { formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition == 1 }
        // It shows the room's note, its policy and its price information, each within the group the step shows or hides.
        waitFor("the note, policy and price information") {
            listOf(R.id.notice_note, R.id.notice_policy, R.id.pricing_info_group).map { group(formView(), it).trim() } ==
                listOf("Bring your own laptop adapter.", "Leave the room tidy.", "Invoiced monthly to your company.")
        }
        return selection()!!.substring(1).toLong()
    }

    /** The texts of the group [id] under [root], none when the group doesn't show. */
    private fun group(root: View, id: Int) = root.findViewById<ViewGroup>(id).takeIf { it.isShown }?.let(::text).orEmpty()

    private fun createBooking() = fragment<CreateBookingFragment>()

    private fun formView() = createBooking()!!.requireView()

    private fun questionsStep() = createBooking()?.childFragmentManager?.fragments?.filterIsInstance<BookingQuestionsStepFragment>()?.firstOrNull()

    private fun slotDialog() = questionsStep()?.childFragmentManager?.fragments?.filterIsInstance<SelectSlotsDialog>()?.firstOrNull()

    private fun bookings(): List<JsonObject> = backend.data().getAsJsonArray("bookings").map { it.asJsonObject }

    private fun account(id: String) = backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == id }

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private inline fun <reified T : Fragment> fragment(): T? = navHost().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private inline fun <reified T : Fragment> pagerChild(): T? =
        fragment<BookingHomeFragment>()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun confirmDialog() = navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .firstOrNull()?.dialog as AlertDialog?
}
