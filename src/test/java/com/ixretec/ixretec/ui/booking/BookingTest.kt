package com.ixretec.ixretec.ui.booking

import com.ixretec.ixretec.prelaunch
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.navController
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.frame
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.booking.form.BookingQuestionsStepFragment
import com.ixretec.ixretec.ui.booking.form.BookingThankYouSheet
import com.ixretec.ixretec.ui.booking.form.CreateBookingFragment
import com.ixretec.ixretec.ui.booking.form.SelectSlotsDialog
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import org.robolectric.annotation.Config
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotRowState
import com.ixretec.ixretec.ui.booking.form.BookingSlotAdapter
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel
import com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet
import android.view.Window
import android.widget.ImageView
import android.graphics.drawable.GradientDrawable
import com.ixretec.ixretec.activity.MainActivity
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import datetime.DateTimeHelper
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import org.robolectric.fakes.RoboMenuItem
import com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.windowRoots
import com.google.gson.JsonParser

/**
 * Booking on the meeting rooms service (5004) of community 3002, as the app's Hilt graph builds its
 * screens and view models for MainActivity, against the backend stand-in. Alex (1001) manages the
 * service; Room Amstel (6001) waits for approval and can be cancelled, Room IJ (6002) neither.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookingTest {
    private val backend = Backend()
    /** The app a case signed in, or else Alex's, Riverside in prelaunch, opened on first use. */
    private var signedIn: MainActivity? = null
    private val activity get() = signedIn ?: launchSignedIn(backend, "1001", R.id.prelaunch_FR).also { signedIn = it }

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        backend.prelaunch()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theBookablesOfTheServiceAreListedAndFilteredByCategory() {
        // A parking place beside the two rooms; Jesse (1006) of Harbour opens the service from the Services tab.
        val bookables = backend.data().getAsJsonArray("bookables")
        bookables.add(bookables[1].deepCopy().asJsonObject.apply {
            addProperty("id", "6003"); addProperty("name", "Parking P1")
            add("bookable_category", JsonParser.parseString("""{"id": "6102", "name": "Parking", "icon": "ic-car"}"""))
        })
        val jesse = launchSignedIn(backend, "1006", R.id.chats)
        openService(jesse, "Meeting rooms")
        // An empty result hides the list and shows the empty state instead.
        val list = { jesse.findViewById<RecyclerView>(R.id.list)?.takeIf { it.isShown }?.adapter?.itemCount ?: 0 }
        waitFor("the three bookables") { list() == 3 }

        tapView(jesse.window.decorView, "Filter")
        fun sheet() = windowRoots().lastOrNull { "Confirm" in text(it) }
        waitFor("the categories") { sheet()?.let { "Parking" in text(it) } == true }
        tapView(sheet()!!, "Meeting rooms")
        tapView(sheet()!!, "Confirm")
        waitFor("the rooms of the picked category") { list() == 2 }
    }

    @Test
    fun theBookablesThatAllMyBookingsCreateOpensTakeTheDateAndTimePickedInTheAvailabilitySheet() {
        activity.navController().navigate(R.id.bookingNavGraph, bundleOf("communityId" to "3002", "serviceId" to "5004"))
        waitFor("the pager") { pagerChild<BookingListFragment>() != null }
        activity.navController().navigate(R.id.action_bookingHomeFragment_to_allBookingFragment)
        waitFor("all my bookings") { navHost().childFragmentManager.fragments.filterIsInstance<AllMyBookingsFragment>().firstOrNull()?.view != null }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_create))
        waitFor("the bookables' destination") { activity.destination() == R.id.bookingListFragment }
        fun list() = navHost().childFragmentManager.fragments.filterIsInstance<BookingListFragment>().firstOrNull()?.view
        waitFor("the bookables") { list() != null }
        list()!!.findViewById<View>(R.id.second_button).performClick()
        fun sheet() = navHost().childFragmentManager.fragments.filterIsInstance<CheckAvailabilityBottomSheet>().firstOrNull()?.view
        waitFor("the availability sheet") { sheet() != null }
        val day = LocalDate.now().plusDays(1)
        sheet()!!.findViewById<TextInputLayout>(R.id.email_input).editText!!.setText(day.format(DateTimeHelper.shortDateFormatter))
        sheet()!!.findViewById<TextInputLayout>(R.id.password_input).editText!!.setText(LocalTime.of(14, 30).format(DateTimeHelper.shortTimeFormatter))
        sheet()!!.findViewById<View>(R.id.btn_first).performClick()
        val picked = Calendar.getInstance().apply { set(day.year, day.monthValue - 1, day.dayOfMonth, 14, 30) }.time
        val label = DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm").format(picked)
        waitFor("the picked time on the list") { activity.destination() == R.id.bookingListFragment && list()?.findViewById<TextView>(R.id.second_button)?.text?.toString() == label }
    }

    @Test
    fun aSlotPickedInTheFormIsBookedWithThanksAndListedUnderMyBookings() {
        // Jesse (1006) of Harbour opens the meeting rooms from the Services tab.
        signedIn = launchSignedIn(backend, "1006", R.id.chats)
        openService(activity, "Meeting rooms")
        fillInTheFormUpToConfirm("Room IJ")
        formView().findViewById<View>(R.id.button).performClick()
        val thanks = { navHost().childFragmentManager.fragments.filterIsInstance<BookingThankYouSheet>().firstOrNull()?.view }
        waitFor("the thank-you sheet") { thanks() != null }
        val stored = bookings().single()
        assertEquals(listOf("6002", "approved", "1006", "Planning"), listOf(stored["bookable"].asString, stored["approval_state"].asString,
            stored["account"].asString, stored["answers"].asJsonArray.single().asJsonObject["answer"].asString))
        assertEquals(R.id.bookableFragment, activity.destination())

        // OK on the sheet, Back to the service, and a swipe to My bookings
        tapView(thanks()!!, activity.getString(R.string.ok))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the pager") { pagerChild<BookingListFragment>() != null }
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(1, false)
        waitFor("the booking under my bookings") {
            pagerChild<MyBookingsFragment>()?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 1
        }
    }

    @Test
    fun aSlotTakenMeanwhileIsRefusedAndTheFormStays() {
        activity.navController().navigate(R.id.bookingNavGraph, bundleOf("communityId" to "3002", "serviceId" to "5004"))
        val start = fillInTheFormUpToConfirm("Room IJ")
        // Another member books the same hour before this one confirms.
        backend.data().getAsJsonArray("bookings").add(JsonObject().apply {
            addProperty("id", "9401"); addProperty("bookable", "6002"); addProperty("account", "1004")
            addProperty("start", start); addProperty("end", start + 3600); addProperty("approval_state", "approved")
        })
        formView().findViewById<View>(R.id.button).performClick()
        waitFor("the refusal") { activity.getString(R.string.maintenance_error) in text(activity.window.decorView) }
        assertEquals(listOf("9401"), bookings().map { it["id"].asString })
        assertEquals(R.id.createBookingFragment, activity.destination())
        // Back steps the form back to its questions.
        formView().findViewById<View>(R.id.positive_button).performClick()
        waitFor("the questions step") { formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition == 0 }
    }

    @Test
    fun aManagerApprovesAPendingBookingAndOnlyCancellableBookingsAreCancelled() {
        book("6001")
        book("6002")
        val (amstel, ij) = bookings().map { it["id"].asString }
        assertEquals("pending", bookings()[0]["approval_state"].asString)

        activity.navController().navigate(R.id.singleBookingFragment, bundleOf("bookingId" to amstel, "origin" to "test"))
        val single = activity.viewModel<SingleBookingViewModel>(bundleOf("bookingId" to amstel))
        single.permissions.observeForever { }
        waitFor("the booking's permissions") { single.permissions.value != null }
        assertEquals(listOf("booking.booking.status.edit", "booking.booking.cancel"), single.permissions.value)

        activity.navController().navigate(BookingDirections.actionToConfirmBookingStatusDialog(Booking.ApprovalState.APPROVED, amstel))
        waitFor("the confirm dialog") { confirmDialog() != null }
        confirmDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the approval at the backend") { bookings()[0]["approval_state"].asString == "approved" }

        val status = activity.viewModel<ConfirmBookingViewModel>()
        assertEquals(Resource.Status.ERROR, settled(status.updateStatus(amstel, Booking.ApprovalState.DECLINED, null)).status)
        assertEquals(Resource.Status.ERROR, settled(status.updateStatus(ij, Booking.ApprovalState.CANCELLED, null)).status)
        assertEquals(Resource.Status.SUCCESS, settled(status.updateStatus(amstel, Booking.ApprovalState.CANCELLED, "Not needed")).status)
        assertEquals(listOf("cancelled", "approved"), bookings().map { it["approval_state"].asString })
    }

    @Test
    fun aReadOnlyAccountIsOfferedNoBookingAndRefused() {
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }.addProperty("rights", "spectator")
        activity.navController().navigate(R.id.bookingNavGraph, bundleOf("communityId" to "3002", "serviceId" to "5004"))
        val list = { pagerChild<BookingListFragment>()?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.isShown }?.adapter?.itemCount ?: 0 }
        waitFor("the two rooms") { list() == 2 }
        assertEquals(Resource.Status.ERROR, book("6002").status)
        assertEquals(0, bookings().size)
    }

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
        fun row() = pagerChild<BookingListFragment>()?.view?.findViewById<RecyclerView>(R.id.list)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }?.firstOrNull { bookableName in text(it) }
        waitFor("the bookable's row") { row() != null }
        row()!!.performClick()
        val book = activity.getString(R.string.bookable_book)
        waitFor("the book button") { frame(activity.window.decorView); clickable(book) != null }
        clickable(book)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the questions step") { activity.destination() == R.id.createBookingFragment && questionsStep()?.view != null }
        // No hour picked yet: the form stays on its first step.
        formView().findViewById<View>(R.id.legacy_text_arrow).performClick()
        assertEquals(0, formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition)
        val opened = System.currentTimeMillis()
        questionsStep()!!.requireView().findViewById<View>(R.id.submit_button).performClick()
        val today = opened / 1000 / 86400 * 86400
        fun slots(day: Long) = (slotDialog()?.view?.findViewById<RecyclerView>(R.id.options_list)?.adapter as BookingSlotAdapter?)?.currentList.orEmpty()
            .filterIsInstance<BookingSlotRowSlot>().takeIf { it.firstOrNull()?.period?.startDate?.time == (day + 8 * 3600) * 1000 }
        fun page(button: Int, day: Long): List<BookingSlotRowSlot> {
            slotDialog()!!.requireView().findViewById<View>(button).performClick()
            waitFor("the slots of $day") { slots(day) != null }
            return slots(day)!!
        }
        waitFor("today's slots") { slots(today) != null }
        val checked = System.currentTimeMillis()
        slots(today)!!.filter { it.period.startDate.time !in opened..checked }
            .forEach { assertEquals(it.name, it.period.startDate.time < opened, it.state == BookingSlotRowState.UNAVAILABLE) }
        assertEquals(setOf(BookingSlotRowState.UNAVAILABLE), page(R.id.tertiary_button, today - 86400).map { it.state }.toSet())
        page(R.id.secondary_button_2, today)
        page(R.id.secondary_button_2, today + 86400)
        fun firstSlot() = slotDialog()?.view?.findViewById<RecyclerView>(R.id.options_list)?.findViewHolderForAdapterPosition(1)?.itemView
        waitFor("the slots") { firstSlot() != null }
        firstSlot()!!.findViewById<View>(R.id.summary_image_view).performClick()
        val selection = { questionsStep()!!.viewModel.getSelection().value?.startPeriodKey }
        waitFor("the picked hour") { selection() != null }
        // Its icon shows its state apart from the next, free hour's.
        fun icon(position: Int) = (slotDialog()!!.requireView().findViewById<RecyclerView>(R.id.options_list).findViewHolderForAdapterPosition(position)
            ?.itemView?.findViewById<ImageView>(R.id.summary_image_view)?.drawable?.current as GradientDrawable?)?.color?.defaultColor
        waitFor("the picked hour's icon") { icon(1) != null && icon(2) != null && icon(1) != icon(2) }
        slotDialog()!!.dismiss()
        fun answer() = questionsStep()!!.requireView().findViewById<RecyclerView>(R.id.turnover_question_recycler).findViewById<TextView>(R.id.textInput)
        waitFor("the room's question") { answer() != null }
        answer().text = "Planning"
        waitFor("the answer on the confirm step") { formView().findViewWithTag<View>("turnover_question_row")?.let { "Planning" in text(it) } == true }
        formView().findViewById<View>(R.id.legacy_text_arrow).performClick()
        waitFor("the confirm step") { formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition == 1 }
        return selection()!!.substring(1).toLong()
    }

    private fun createBooking() = navHost().childFragmentManager.fragments.filterIsInstance<CreateBookingFragment>().firstOrNull()

    private fun formView() = createBooking()!!.requireView()

    private fun questionsStep() = createBooking()?.childFragmentManager?.fragments?.filterIsInstance<BookingQuestionsStepFragment>()?.firstOrNull()

    private fun slotDialog() = questionsStep()?.childFragmentManager?.fragments?.filterIsInstance<SelectSlotsDialog>()?.firstOrNull()

    /** The clickable Compose node of the activity labelled [label]. */
    private fun clickable(label: String): SemanticsNode? {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        fun nodes(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> nodes(view.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        return nodes(activity.window.decorView).lastOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
    }

    private fun bookings(): List<JsonObject> = backend.data().getAsJsonArray("bookings").map { it.asJsonObject }

    private fun navHost() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private inline fun <reified T : Fragment> pagerChild(): T? = navHost().childFragmentManager.fragments
        .filterIsInstance<BookingHomeFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun confirmDialog() = navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .firstOrNull()?.dialog as AlertDialog?

    /** A fresh store per view model, so each booking starts a new form as the app's screens do. */
    private class ViewModelStoreOwnerOf : androidx.lifecycle.ViewModelStoreOwner {
        override val viewModelStore = androidx.lifecycle.ViewModelStore()
    }

}
