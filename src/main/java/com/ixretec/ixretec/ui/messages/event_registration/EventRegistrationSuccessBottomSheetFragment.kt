/*
 * Shows the confirmation sheet after a registration for an event, drawn with Compose inside the
 * fragment. newInstance puts the event into the arguments, and the lazy event field reads it back
 * from there. Confirming builds a calendar insert from the event and then closes the sheet. The
 * other action only closes it.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.compose.Theme
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.DialogHelper
import javax.inject.Inject
import ui.messages.compose.showSuccess

/**
 * The sheet shown once a registration for [event] went through: it offers to add the event to the
 * calendar, or to close.
 */
class EventRegistrationSuccessBottomSheetFragment : EventRegistrationBottomSheetBase() {

    @Inject
    lateinit var eventCalendarExporter: DialogHelper

    /**
     * Read only on first use, so it needs the arguments that newInstance sets; a missing or wrong
     * entry fails the cast at that point.
     */
    private val event by lazy { requireArguments().getSerializable("event") as Event }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it is tied
            // to the fragment's view and not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Theme {
                    // The first callback is the confirming action, the second the closing one;
                    // both end by dismissing the sheet.
                    showSuccess(getString(R.string.event_registration_status_registered_title), {
                        addToCalendar()
                        dismiss()
                    }, { dismiss() })
                }
            }
        }

    /** Hands the event to the device's calendar app as a new calendar entry. */
    private fun addToCalendar() {
        // The calendar app opens its editor prefilled with these extras; start and end go in as
        // epoch milliseconds, and a null isFullDayEvent counts as not all-day.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.place)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDateTime.toInstant().toEpochMilli())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDateTime.toInstant().toEpochMilli())
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isFullDayEvent == true)
        // When no app can handle the insert, nothing is started, but the caller still dismisses
        // the sheet.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    companion object {
        /**
         * The key must match the one the event field reads.
         */
        fun newInstance(event: Event) = EventRegistrationSuccessBottomSheetFragment().apply {
            arguments = bundleOf("event" to event)
        }
    }
}
