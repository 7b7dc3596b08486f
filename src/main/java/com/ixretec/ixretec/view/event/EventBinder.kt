/*
 * Inflates a button row into the given root and fills it once, at construction, from one event and
 * the viewer's account. updateViews derives flags from the event's close date, attendee limit,
 * presence and end time and picks which status texts to show. It then hands the list from
 * EventButton.resolveButtons to updateButtons, which sets visibility and wires each click to the
 * EventRegistrationListener. The views show the event data as it was at construction, so newer
 * data needs a new binder.
 */
package com.ixretec.ixretec.view.event

import com.ixretec.ixretec.util.fromHtml

import registration.EventRegistrationListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.ui.binding.ButtonRowBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class EventBinder(
    private val event: Event,
    private val account: Account?,
    root: ViewGroup,
    private val context: Context,
    private val isFullMessageView: Boolean,
    private val actionListener: EventRegistrationListener
) {

    /**
     * Inflated with attachToRoot true, so the row is added to root as soon as the binder is built.
     */
    private var binding = ButtonRowBinding.inflate(LayoutInflater.from(context), root, true)

    init {
        updateViews()
    }

    private fun showSignedUp() {
        binding.signedUpTextView.show()
    }

    private fun showFullStatus() {
        binding.eventStatusTextView.text = context.getString(R.string.fully_booked)
        binding.eventStatusTextView.show()
    }

    private fun showEndedStatus() {
        binding.eventStatusTextView.text = context.getString(R.string.event_ended)
        binding.eventStatusTextView.show()
    }

    private fun showInvitedBy(invitedBy: Account) {
        // The invited_by string is filled with the inviter's name and then parsed as HTML.
        binding.signedUpTextView.text = context.getString(R.string.invited_by, invitedBy.name).fromHtml()
    }

    private fun showClosedStatus() {
        binding.eventStatusTextView.text = context.getString(R.string.registration_has_expired)
        binding.eventStatusTextView.show()
    }

    private fun showEventInfo(registrationClosed: Boolean) {
        // The info line appears only when a close date exists and registration is still open.
        event.closeDate?.also {
            if (!registrationClosed) {
                binding.eventInfoTextView.text = context.getString(R.string.registration_open_until,
                    it.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)))
                binding.eventInfoTextView.show()
            }
        }
    }

    private fun updateViews() {
        // A null closeDate gives false here, so an event without a close date never counts as
        // closed.
        val registrationClosed = event.closeDate?.toInstant()?.isBefore(Instant.now()) == true
        // Full only when presentCount equals maxAttendees; with a limit of 20 and 20 present it is
        // full, and a null limit never is.
        val isFull = event.maxAttendees?.let { event.presentCount == it } ?: false
        val isPresent = event.isPresent
        val hasEnded = Instant.now().isAfter(event.endDateTime.toInstant())
        val isInvitation = event.myRegistration?.fromAccount != null
                && event.myRegistration?.fromAccount?.id != account?.id

        // Without an account no buttons are resolved, so sign-up, view registrations and overflow
        // stay hidden.
        val footerButtons = if (account != null) {
            EventButton.resolveButtons(event, isFullMessageView)
        }
        else { listOf() }

        when {
            // An ended event shows only the ended status and skips invitation, signed-up and info
            // texts, though buttons are still updated below.
            hasEnded -> showEndedStatus()
            else -> {
                if (isInvitation)
                    showInvitedBy(event.myRegistration?.fromAccount!!)
                if (isPresent!!)
                    showSignedUp()
                // In the full message view, info and full or closed statuses appear even for a
                // signed-up user.
                if (!isPresent || isFullMessageView) {
                    showEventInfo(registrationClosed)
                    if (isFull)
                        showFullStatus()
                    if (registrationClosed)
                        showClosedStatus()
                }
            }
        }

        updateButtons(footerButtons)
    }

    private fun updateButtons(buttons: List<EventButton>) {
        binding.buttonSignUp.hide()
        binding.buttonViewMyRegistrations.hide()
        binding.buttonOverflow.hide()

        // The event id makes the transition name unique per row, so the shared element transition
        // picks the right button when several rows are on screen.
        val signupShareElement = "shared_element_registration_${event.id}"

        ViewCompat.setTransitionName(binding.buttonSignUp, signupShareElement)
        binding.buttonSignUp.setOnClickListener {
            val extras = FragmentNavigatorExtras(
                binding.buttonSignUp to signupShareElement
            )
            actionListener.onEventNavigate(event, extras)
        }

        // Add guests goes through the same navigation callback as sign-up, but with no shared
        // element.
        binding.buttonAddGuests.setOnClickListener {
            val extras = FragmentNavigatorExtras()
            actionListener.onEventNavigate(event, extras)
        }
        binding.buttonViewMyRegistrations.setOnClickListener { actionListener.onEventClicked(event) }
        binding.buttonOverflow.setOnClickListener { actionListener.onEventLongClicked(event) }

        when {
            // Only one primary button shows, chosen by this priority rather than by list order, so
            // SIGNUP beats VIEW_REGISTRATIONS, which beats ADD_GUESTS.
            buttons.contains(EventButton.SIGNUP) -> {
                binding.buttonSignUp.show()
                binding.buttonAddGuests.hide()
                binding.buttonViewMyRegistrations.hide()
            }
            buttons.contains(EventButton.VIEW_REGISTRATIONS) -> {
                binding.buttonViewMyRegistrations.show()
                binding.buttonSignUp.hide()
                binding.buttonAddGuests.hide()
            }
            buttons.contains(EventButton.ADD_GUESTS) -> {
                binding.buttonViewMyRegistrations.hide()
                binding.buttonSignUp.hide()
                binding.buttonAddGuests.show()
            }
        }

        // With VIEW_REGISTRATIONS and ADD_GUESTS, the primary is view registrations and the
        // overflow button, which forwards to onEventLongClicked, is also shown.
        if (buttons.size > 1) binding.buttonOverflow.show()
    }
}
