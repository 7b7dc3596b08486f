/*
 * Builds an alert dialog with a note field and a confirm button that sends the chosen status for
 * the booking through the view model. The button is disabled while the request is loading. A
 * success dismisses the dialog, and an error shows a toast while the dialog stays open.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource

/**
 * Asks to confirm a booking's new status (approve, decline or cancel) with an optional note, then
 * sends it and closes once the server has taken it.
 */
class ConfirmBookingStatusDialog : ConfirmBookingStatusDialogBase() {
    private val viewModel: ConfirmBookingViewModel by viewModels()
    private val navArgs by navArgs<ConfirmBookingStatusDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val noteInput = EditText(requireContext()).apply { setHint(R.string.booking_status_note) }
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes(navArgs.newState))
            .setView(noteInput)
            .setPositiveButton(R.string.booking_confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Set on show, so a tap on confirm leaves the dialog open until the update has finished.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // A blank or whitespace-only note is sent as null, so "  " becomes null.
                updateStatus(dialog, noteInput.text.toString().ifBlank { null })
            }
        }
        return dialog
    }

    private fun updateStatus(dialog: AlertDialog, note: String?) {
        // Each confirm tap starts a new request with its own observer, owned by this dialog
        // fragment.
        viewModel.updateStatus(navArgs.bookingId, navArgs.newState, note).observe(this) { resource ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = resource.status != Resource.Status.LOADING
            when (resource.status) {
                Resource.Status.SUCCESS -> dismiss()
                Resource.Status.ERROR -> Toast.makeText(requireContext(), R.string.server_error_default, Toast.LENGTH_LONG).show()
                else -> {}
            }
        }
    }

    /**
     * Any state other than APPROVED or DECLINED, such as CANCELLED, gets the cancel title.
     */
    private fun titleRes(state: Booking.ApprovalState) = when (state) {
        Booking.ApprovalState.APPROVED -> R.string.booking_approve_title
        Booking.ApprovalState.DECLINED -> R.string.booking_decline_title
        else -> R.string.booking_cancel_title
    }
}
