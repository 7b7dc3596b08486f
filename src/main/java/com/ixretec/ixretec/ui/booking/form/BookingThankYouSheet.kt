/*
 * Shows a bottom sheet thanking the user for a booking passed in through the fragment arguments.
 * The booking is read in onCreate, and onViewCreated uses it to fill the message and to show the
 * approval notice. The primary button closes the sheet. The secondary button passes the booking id
 * to a listener that the caller sets with setOnBookingIdSelected. That listener is not stored in
 * the arguments. The view binding is held only between onCreateView and onDestroyView.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ConstraintDetailBinding
import app.ui.hide
import app.ui.show

class BookingThankYouSheet : BottomSheetDialogFragment() {

    private var _binding: ConstraintDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var booking: Booking
    private var onBookingIdSelected: ((String) -> Unit)? = null

    fun setOnBookingIdSelected(listener: ((String) -> Unit)?) {
        onBookingIdSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // The key must match the one written in newInstance.
            booking = getSerializable("booking") as Booking
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConstraintDetailBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The message is built from the bookable's name and the booking's formatted date.
        binding.labelTwo.text = requireContext().getFormattedHtmlText(R.string.booking_thankYouMessage, booking.bookable.name, booking.formattedDate)
        // The approval notice only applies while the booking is pending.
        if (booking.approvalState == Booking.ApprovalState.PENDING) {
            binding.labelThree.show()
        } else {
            binding.labelThree.hide()
        }

        binding.primaryButton.setOnClickListener(::onDismissClick)
        binding.secondaryButton.setOnClickListener(::onActionClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no reference to a destroyed view.
        _binding = null
    }

    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun onActionClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // With no listener set the click does nothing, and the sheet stays open either way.
        onBookingIdSelected?.invoke(booking.id)
    }

    companion object {
        fun newInstance(booking: Booking): BookingThankYouSheet {
            val sheet = BookingThankYouSheet()
            // The booking goes into the arguments bundle so onCreate can read it back under the
            // same key.
            sheet.arguments = bundleOf(
                "booking" to booking
            )
            return sheet
        }
    }
}
