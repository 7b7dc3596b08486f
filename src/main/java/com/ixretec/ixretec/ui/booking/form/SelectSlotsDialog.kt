/*
 * Shows a dialog where the user pages through booking slots by day, picks a date and selects or
 * clears slots. It shares a CreateBookingViewModel with the fragment two levels up. Each button
 * and each slot click calls that view model. The results come back through three observed streams:
 * slot form state, selection and booking scheme. Those streams refresh the title, the adapter, the
 * loading state, the reset button and the slot-limit message. An adapter data observer is
 * registered in onViewCreated and removed in onDestroyView; it scrolls the list to the most
 * relevant slot whenever rows are inserted.
 */
package com.ixretec.ixretec.ui.booking.form

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import app.ui.binding.DialogActionsBinding
import datetime.DateTimeHelper
import datetime.DateTimeHelper.epochMillisToLocalDate
import datetime.DateTimeHelper.localDateToDate
import app.ui.hide
import app.ui.show
import java.time.LocalDate
import java.util.Date

class SelectSlotsDialog : SelectSlotsDialogBase<DialogActionsBinding>() {
    companion object {
        fun newInstance() = SelectSlotsDialog()
    }

    override val menuResId = R.menu.text_only_card_menu
    override val titleResId = R.string.booking_selectSlot

    /**
     * The layout is inflated straight into the parent container that the base dialog supplies.
     */
    override fun createContent(parent: ViewGroup): DialogActionsBinding = DialogActionsBinding.inflate(layoutInflater, parent, true)

    /**
     * Scoped to the grandparent fragment so this dialog reads and changes the same booking state
     * as the screen that hosts it. If the dialog is not nested two fragments deep,
     * requireParentFragment throws.
     */
    private val viewModel: CreateBookingViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() },
        factoryProducer = { requireParentFragment().requireParentFragment().defaultViewModelProviderFactory }
    )

    private lateinit var slotAdapter: BookingSlotAdapter
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, so the adapter outlives view recreation. A slot click updates the
        // view model, and the change returns through the slot form state observer.
        slotAdapter = BookingSlotAdapter(
            context = requireContext(),
            onSlotClick = { viewModel.selectSlot(slotRowSlot = it) }
        )
    }

    /**
     * Every menu click is reported as handled, but only the done action dismisses.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.action_done -> {
                dismiss()
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* region OPTIONS LIST */

        getBinding.optionsList.adapter = slotAdapter

        getBinding.tertiaryButton.setOnClickListener(::onPreviousClick)
        getBinding.secondaryButton.setOnClickListener(::onNextClick)

        getBinding.primaryButton.setOnClickListener(::onDateClick)
        getBinding.resetButton.setOnClickListener(::onResetClick)

        viewModel.getSlotFormState().observe(viewLifecycleOwner) {
            val form = it.data
            if (form != null) {
                // The title shows the date alone, or the date with the duration in brackets; for
                // example, date D with duration "2h" becomes "D (2h)".
                val selectedDate = form.selection.date.run {
                    if (form.selection.duration.isNullOrEmpty()) {
                        this
                    } else {
                        "$this (${form.selection.duration})"
                    }
                }

                getBinding.titleText.text = selectedDate
                // The start period is marked as selected and the end period as highlighted.
                slotAdapter.selectedSlotId = form.selection.startPeriodKey
                slotAdapter.highlightedSlotId = form.selection.endPeriodKey

                slotAdapter.submitList(form.slots)

                // paging.current holds epoch seconds and is scaled to milliseconds for Date; for
                // example, 86400 becomes 86,400,000 ms, one day after the epoch.
                val epochSeconds = form.paging.current
                getBinding.primaryButton.text = DateTimeHelper.getBestDateFormat("dd-MM-yyyy").format(Date(epochSeconds * 1000L))
            }

            // While loading, the overlay covers the list and the paging and date buttons are
            // disabled, so the page cannot change until the load ends.
            if (it.status == Resource.Status.LOADING) {
                getBinding.loadingIndicator.show()
                getBinding.loadingOverlay.show()
                getBinding.secondaryButton.isEnabled = false
                getBinding.tertiaryButton.isEnabled = false
                getBinding.primaryButton.isEnabled = false
            } else {
                getBinding.loadingIndicator.hide()
                getBinding.loadingOverlay.hide()
                getBinding.secondaryButton.isEnabled = true
                getBinding.tertiaryButton.isEnabled = true
                getBinding.primaryButton.isEnabled = true
            }
        }

        viewModel.getSelection().observe(viewLifecycleOwner) {
            // A null selection and an empty period list both hide the reset button.
            if (it?.selectedPeriods?.isNotEmpty() != true) {
                getBinding.resetButton.hide()
            } else {
                getBinding.resetButton.show()
            }
        }

        viewModel.getBookingScheme().observe(viewLifecycleOwner) {
            // Each plural form is picked by its count. With no maximum only the minimum text is
            // shown; otherwise the text reads "minimum - maximum".
            val minSlots = resources.getQuantityString(R.plurals.booking_minimumSlots, it.minSlots, it.minSlots)
            val maxSlots = it.maxSlots
            val message = if (maxSlots == null) {
                minSlots
            } else {
                "$minSlots - ${resources.getQuantityString(R.plurals.booking_maximumSlots, maxSlots, maxSlots)}"
            }

            getBinding.messageText.text = message
        }

        // Scroll the relevant slot into view when the slot list changes.
        scrollObserver = object : RecyclerView.AdapterDataObserver() {
            // Only insertions trigger this, for example when a new page of slots is submitted. The
            // target is the selected slot first, then the ongoing slot for the selected date, then
            // the first available slot. A value of -1 means no match.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)

                // Selected slot.
                var slotPosition = slotAdapter.indexOfSelected()
                // Ongoing slot.
                if (slotPosition == -1) {
                    slotPosition = viewModel.getSelectedDate()?.run(slotAdapter::indexOfOngoing) ?: -1
                }
                // First available slot.
                if (slotPosition == -1) {
                    slotPosition = slotAdapter.indexOfFirstAvailable()
                }

                val lastVisiblePosition = (getBinding.optionsList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val firstVisiblePosition = (getBinding.optionsList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // The list scrolls only when the target lies outside the visible range; for
                // example, with rows 3 to 8 visible, target 12 scrolls and target 5 does not.
                if (slotPosition != -1 && (firstVisiblePosition > slotPosition || slotPosition > lastVisiblePosition)) {
                    getBinding.optionsList.scrollToPosition(slotPosition)
                }
            }
        }.also { slotAdapter.registerAdapterDataObserver(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view and the observer reads the binding, so it must be removed
        // here to keep it from touching a destroyed list.
        scrollObserver?.let { slotAdapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
    }

    /* region EVENT LISTENERS */

    private fun onPreviousClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // The view model loads the page, and the new slots arrive through the slot form state
        // observer.
        viewModel.previousPage()
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.nextPage()
    }

    private fun onDateClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // The picker starts on the current page's day, converted from seconds to milliseconds, or
        // on today when no form data has loaded.
        val startTimestamp = viewModel.getSlotFormState().value?.data?.paging?.current?.times(1000L) ?: System.currentTimeMillis()
        val localStartDate: LocalDate = startTimestamp.epochMillisToLocalDate()

        DatePickerDialog(
            requireContext(),
            { datePicker, currentYear, monthOfYear, dayOfMonth ->
                val pickedDate = LocalDate.of(currentYear, monthOfYear + 1, dayOfMonth)
                // DatePicker months are zero-based, hence the +1 when building the picked date and
                // the -1 on the initial month.
                viewModel.setDate(date = pickedDate.localDateToDate())
            },
            localStartDate.year,
            localStartDate.monthValue - 1,
            localStartDate.dayOfMonth
        ).run {
            // Setting the minimum to now keeps past days from being picked.
            this.datePicker.minDate = System.currentTimeMillis()
            this.show()
        }
    }

    private fun onResetClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Clearing updates the selection stream, whose observer then hides the reset button.
        viewModel.clearSelection()
    }

    /* endregion */
}
