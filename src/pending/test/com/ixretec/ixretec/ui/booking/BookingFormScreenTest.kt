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
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel
import com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

// Waits here (not compiled): the booking form's screen cases and the helpers they add, to go into BookingTest
// (whose setup, bookings(), navHost() and pagerChild() they use) in place of its view-model booking case once they pass.

    @Test
    fun aSlotPickedInTheFormIsBookedWithThanksAndListedUnderMyBookings() {
        fillInTheFormUpToConfirm("6002")
        formView().findViewById<View>(R.id.button).performClick()
        waitFor("the thank-you sheet") { navHost().childFragmentManager.fragments.any { it is BookingThankYouSheet } }
        val stored = bookings().single()
        assertEquals(listOf("6002", "approved", "1001"), listOf(stored["bookable"].asString, stored["approval_state"].asString, stored["account"].asString))
        assertEquals(R.id.bookableFragment, activity.destination())

        activity.navController().navigate(R.id.bookingNavGraph, bundleOf("communityId" to "3002", "serviceId" to "5004"))
        waitFor("the pager") { pagerChild<BookingListFragment>() != null }
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).currentItem = 1
        waitFor("the booking under my bookings") {
            pagerChild<MyBookingsFragment>()?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 1
        }
    }

    @Test
    fun aSlotTakenMeanwhileIsRefusedAndTheFormStays() {
        val start = fillInTheFormUpToConfirm("6002")
        // Another member books the same hour before this one confirms.
        backend.data().getAsJsonArray("bookings").add(JsonObject().apply {
            addProperty("id", "7999"); addProperty("bookable", "6002"); addProperty("account", "1004")
            addProperty("start", start); addProperty("end", start + 3600); addProperty("approval_state", "approved")
        })
        formView().findViewById<View>(R.id.button).performClick()
        waitFor("the refusal") { activity.getString(R.string.maintenance_error) in text(activity.window.decorView) }
        assertEquals(listOf("7999"), bookings().map { it["id"].asString })
        assertEquals(R.id.createBookingFragment, activity.destination())
    }

    private fun fillInTheFormUpToConfirm(bookableId: String): Long {
        activity.navController().navigate(R.id.bookableFragment, bundleOf("bookableId" to bookableId, "origin" to "test"))
        val book = activity.getString(R.string.bookable_book)
        waitFor("the book button") { frame(activity.window.decorView); clickable(book) != null }
        clickable(book)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the questions step") { activity.destination() == R.id.createBookingFragment && questionsStep()?.view != null }
        questionsStep()!!.requireView().findViewById<View>(R.id.submit_button).performClick()
        fun firstSlot() = slotDialog()?.view?.findViewById<RecyclerView>(R.id.options_list)?.findViewHolderForAdapterPosition(1)?.itemView
        waitFor("the slots") { firstSlot() != null }
        firstSlot()!!.findViewById<View>(R.id.summary_image_view).performClick()
        val selection = { questionsStep()!!.viewModel.getSelection().value?.startPeriodKey }
        waitFor("the picked hour") { selection() != null }
        slotDialog()!!.dismiss()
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

