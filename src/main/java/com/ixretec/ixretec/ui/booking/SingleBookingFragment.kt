/*
 * Shows one booking as Compose content inside a swipe-to-refresh layout. The view model's
 * bookingLiveData drives the content and the title. onRefresh asks the view model to load the
 * booking by the id from the navigation arguments and mirrors the request's status in the spinner.
 * Buttons open the booking's bookable and, depending on permissions and the approval state, send
 * approve, decline or cancel to a confirmation dialog; none of them change the status here.
 * statusText maps each approval state to its label.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.AppButton
import app.compose.KeyValueRow
import app.compose.KeyValueTable
import app.compose.OutlinedAppButton
import app.compose.Theme
import app.ui.binding.ComposeRefreshBinding
import app.ui.setupActionBar
import com.google.android.material.appbar.AppBarLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils

/**
 * One booking: its number, bookable, dates, status and who booked it, with the status changes
 * (approve, decline, cancel) that its permissions allow.
 */
class SingleBookingFragment : SingleBookingHiltFragment<ComposeRefreshBinding>(R.layout.compose_refresh) {
    private val viewModel: SingleBookingViewModel by viewModels()
    private val navArgs by navArgs<SingleBookingFragmentArgs>()

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ComposeRefreshBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbar.toolbar)
        (binding.swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()

        // Each booking emitted sets the title to its prefixed number and rebuilds the content with
        // that booking's permissions. No load is started in this method.
        viewModel.bookingLiveData.observe(viewLifecycleOwner) { booking ->
            (activity as AppCompatActivity).supportActionBar?.title = booking.bookingPrefixNumber
            binding.composeView.setContent { Theme { BookingDetails(booking, booking.permissions) } }
        }
    }

    override fun onRefresh() {
        // Each call observes a fresh LiveData. The spinner stays on while the status is LOADING,
        // and errors go to handleResourceError. The resource's data is not used here; the screen
        // shows whatever bookingLiveData emits.
        viewModel.refreshBooking(navArgs.bookingId).observe(viewLifecycleOwner) { resource ->
            swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
            if (resource.status == Resource.Status.ERROR) handleResourceError(resource)
        }
    }

    private fun changeStatus(booking: Booking, newState: Booking.ApprovalState) {
        // Nothing is changed here. The dialog receives the target state and the booking id, and it
        // performs the update after the user confirms.
        findNavController().navigate(BookingDirections.actionToConfirmBookingStatusDialog(newState, booking.id))
    }

    @Composable
    private fun BookingDetails(booking: Booking, permissions: List<String>) {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(HtmlUtils.fromHtml(booking.bookable.name).toString(), style = MaterialTheme.typography.h6)
            KeyValueTable {
                KeyValueRow(stringResource(R.string.booking_date)) { Text(booking.formattedDate) }
                KeyValueRow(stringResource(R.string.booking_duration)) { Text(booking.duration) }
                KeyValueRow(stringResource(R.string.booking_status)) { Text(stringResource(statusText(booking.approvalState))) }
                KeyValueRow(stringResource(R.string.booking_booked_by)) {
                    // Joins the plain account and company names with a pipe, so account A and
                    // company B show as "A | B".
                    Text(HtmlUtils.fromHtml(booking.account.name).toString() + " | " + HtmlUtils.fromHtml(booking.company.name).toString())
                }
                // The price row appears only when the booking has a price.
                booking.price?.let { price -> KeyValueRow(stringResource(R.string.bookable_pricing)) { Text(price.toString()) } }
            }
            // Opens the bookable screen with the origin tag "booking", whatever the booking's
            // state.
            OutlinedAppButton(
                onClick = { findNavController().navigate(BookingDirections.actionToBookableFragment(booking.bookable.id, "booking")) },
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.booking_view_bookable)) }
            // Approve and decline appear only with PERMISSION_STATUS and only for a PENDING
            // booking. For example, an APPROVED booking shows neither, even with that permission.
            if (permissions.contains(PERMISSION_STATUS) && booking.approvalState == Booking.ApprovalState.PENDING) {
                AppButton(onClick = { changeStatus(booking, Booking.ApprovalState.APPROVED) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.booking_approve))
                }
                OutlinedAppButton(onClick = { changeStatus(booking, Booking.ApprovalState.DECLINED) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.booking_decline))
                }
            }
            // Cancel needs PERMISSION_CANCEL, a cancelable bookable and a state of PENDING or
            // APPROVED, so a DECLINED or CANCELLED booking never shows it.
            if (permissions.contains(PERMISSION_CANCEL) && booking.bookable.isCancelable &&
                (booking.approvalState == Booking.ApprovalState.PENDING || booking.approvalState == Booking.ApprovalState.APPROVED)) {
                OutlinedAppButton(onClick = { changeStatus(booking, Booking.ApprovalState.CANCELLED) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.booking_cancel))
                }
            }
        }
    }

    companion object {
        /**
         * Permission that allows approving or declining a pending booking.
         */
        const val PERMISSION_STATUS = "booking.booking.status.edit"
        /**
         * Permission that allows cancelling a booking.
         */
        const val PERMISSION_CANCEL = "booking.booking.cancel"

        /**
         * Returns the string resource for a state. The when has no else branch, so adding a new
         * state breaks compilation until it gets a label.
         */
        fun statusText(state: Booking.ApprovalState) = when (state) {
            Booking.ApprovalState.APPROVED -> R.string.status_approved
            Booking.ApprovalState.DECLINED -> R.string.status_declined
            Booking.ApprovalState.PENDING -> R.string.approval_step_status_pending
            Booking.ApprovalState.CANCELLED -> R.string.status_cancelled
        }
    }
}
