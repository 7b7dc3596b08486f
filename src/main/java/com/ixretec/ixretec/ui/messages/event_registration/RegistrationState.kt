/*
 * Models the event registration screen as an immutable state machine in which every transition
 * returns a new RegistrationState, so callers must replace the state they hold with the returned
 * value. Form holds the editable attendee set, the comment and the dialog flags. Submitting a Form
 * leads to Success for a free event or to OngoingCheckout for a paid one. OngoingRegistration and
 * OngoingCheckout wrap an existing registration, and their cancel() rebuilds a Form from it with
 * the canceled dialog shown. States implementing ErrorHandling keep an API error message until
 * reset() clears it.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventAttendee
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.utils.ApiError

sealed class RegistrationState {

    object Idle: RegistrationState()

    /**
     * Contract for states that can show an API error: handleError returns a copy carrying the
     * message, and reset returns a copy without it.
     */
    sealed interface ErrorHandling {
        /**
         * Null means no error is currently shown.
         */
        val errorMessage: String?

        fun handleError(error: ApiError): RegistrationState

        fun reset(): RegistrationState
    }

    data class Form(
        val event: Event,
        val account: Account,
        val form: EventRegistrationForm,
        val showAttendeesRegistrationScreen: Boolean = false,
        val isSubmitting: Boolean = false,
        val showCanceledDialog: Boolean = false,
        val showDiscardChangesAlertDialog: Boolean = false,
        override val errorMessage: String? = null,
        val initialFormPage: Int = 0
    ): RegistrationState(), ErrorHandling {

        // True when the current account is among the attendees while its profile is private
        val accountHidden = form.attendees.any {
            // Only User attendees are checked, so External attendees never make this true.
            it is EventAttendee.User && it.accountId == account.id && account.visibility == Account.Visibility.PRIVATE
        }

        /**
         * A null presentCount counts as 0, so with presentCount 8 and 2 form attendees this is 10.
         * Because it is a getter, it is recomputed on each access.
         */
        val attendeeCount
            get() = (event.presentCount ?: 0) + form.attendees.size

        /**
         * A null limit becomes Int.MAX_VALUE, which in practice means no limit.
         */
        val maxAttendees
            get() = event.maxAttendees ?: Int.MAX_VALUE

        override fun reset(): RegistrationState {
            return copy(errorMessage = null)
        }

        fun addAttendee(attendee: EventAttendee): RegistrationState {
            // The check runs before the add, so the count can reach the limit but never pass it.
            // With a limit of 10 and a count of 10, the same instance comes back unchanged and the
            // attendee is silently refused.
            return if (attendeeCount < maxAttendees) {
                copy(form = form.copy(attendees = form.attendees.plus(attendee)))
            } else {
                this
            }
        }

        fun getAttendeeProfiles(): Set<ProfileListItem> {
            // External attendees use their email as the id and have no image, and both kinds get
            // the ACCOUNT type. toSet then collapses any items that compare equal.
            return form.attendees.map { attendee ->
                when (attendee) {
                    is EventAttendee.User -> ProfileListItem(
                        id = attendee.accountId,
                        title = attendee.title,
                        null,
                        profileType = ProfileListItem.TYPE.ACCOUNT,
                        image = attendee.image,
                        companyId = attendee.entityId
                    )

                    is EventAttendee.External -> ProfileListItem(
                        id = attendee.email,
                        title = attendee.name,
                        null,
                        profileType = ProfileListItem.TYPE.ACCOUNT,
                        image = null
                    )
                }
            }.toSet()
        }

        fun toggleCanceledDialog(): RegistrationState {
            return copy(showCanceledDialog = !showCanceledDialog)
        }

        /**
         * Only User attendees are matched, by account id, so an External attendee is never found
         * here.
         */
        fun hasAttendee(id: String): Boolean {
            return form.attendees.any { it is EventAttendee.User && it.accountId == id }
        }

        fun removeAttendee(attendee: EventAttendee): RegistrationState {
            // Removal goes by equality and needs no capacity check, since removing can only lower
            // the count.
            return copy(form = form.copy(attendees = form.attendees.minus(attendee)))
        }

        fun withComment(comment: String?): RegistrationState {
            return copy(form = form.copy(comment = comment))
        }

        fun withError(error: ApiError?): RegistrationState {
            // Clears isSubmitting so the form can be sent again. A null error, or one without a
            // body message, leaves errorMessage null.
            return copy(isSubmitting = false, errorMessage = error?.errorBody?.message)
        }

        override fun handleError(error: ApiError): RegistrationState {
            return withError(error)
        }

        /**
         * The next state is chosen by event.isPaid. For a paid event the registration must carry a
         * checkoutUrl, because the !! throws if it is null.
         */
        fun submitRegistration(eventRegistration: EventRegistration): RegistrationState {
            return if (event.isPaid) {
                OngoingCheckout(
                    event = event,
                    account = account,
                    eventRegistration = eventRegistration,
                    checkoutUrl = eventRegistration.checkoutUrl!!
                )
            } else {
                Success(event, eventRegistration)
            }
        }

        /**
         * The flag stays set until withError or submitRegistration produces the next state.
         */
        fun startSubmitting(): RegistrationState {
            return copy(isSubmitting = true)
        }

        fun toggleAttendeesRegistrationScreen(): RegistrationState {
            return copy(showAttendeesRegistrationScreen = !showAttendeesRegistrationScreen)
        }

        fun toggleDiscardChangesAlertDialog(): RegistrationState {
            return copy(showDiscardChangesAlertDialog = !showDiscardChangesAlertDialog)
        }
    }

    /**
     * Shared by the two states that wrap a registration which already exists.
     */
    sealed interface Ongoing: ErrorHandling {

        val event: Event

        val eventRegistration: EventRegistration

        fun cancel(): RegistrationState
    }

    data class OngoingCheckout(
        override val event: Event,
        val account: Account,
        override val eventRegistration: EventRegistration,
        val checkoutUrl: String,
        val showDiscardChangesAlertDialog: Boolean = false,
        override val errorMessage: String? = null
    ): RegistrationState(), Ongoing {

        /**
         * Only the message changes, and the checkout URL and other fields are kept as they are.
         */
        override fun handleError(error: ApiError): RegistrationState {
            return copy(
                errorMessage = error.errorBody?.message
            )
        }

        override fun reset(): RegistrationState {
            return copy(errorMessage = null)
        }

        /**
         * Rebuilds the form from the registration's attendees and comment, keeps the account,
         * shows the canceled dialog and opens on form page 2.
         */
        override fun cancel(): RegistrationState {
            return Form(
                event = event,
                account = account,
                form = EventRegistrationForm(
                    attendees = eventRegistration.toEventAttendees(),
                    comment = eventRegistration.comment
                ),
                showCanceledDialog = true,
                initialFormPage = 2
            )
        }

        /**
         * Keeps the same event and registration and drops the checkout URL and the dialog flag.
         */
        fun toSuccess(): RegistrationState {
            return Success(event, eventRegistration)
        }

        fun toggleDiscardChangesAlertDialog(): RegistrationState {
            return copy(showDiscardChangesAlertDialog = !showDiscardChangesAlertDialog)
        }
    }

    data class OngoingRegistration(
        override val event: Event,
        val account: Account,
        override val eventRegistration: EventRegistration,
        val showDiscardChangesAlertDialog: Boolean = false,
        override val errorMessage: String? = null
    ): RegistrationState(), Ongoing {

        override fun handleError(error: ApiError): RegistrationState {
            return copy(
                errorMessage = error.errorBody?.message
            )
        }

        override fun reset(): RegistrationState {
            return copy(errorMessage = null)
        }

        /**
         * Builds the same Form as OngoingCheckout.cancel, from this registration's data.
         */
        override fun cancel(): RegistrationState {
            return Form(
                event = event,
                account = account,
                form = EventRegistrationForm(
                    attendees = eventRegistration.toEventAttendees(),
                    comment = eventRegistration.comment
                ),
                showCanceledDialog = true,
                initialFormPage = 2
            )
        }

        /**
         * Same precondition as submitRegistration: checkoutUrl must be non-null, or the !! throws.
         */
        fun toCheckout(): RegistrationState {
            return OngoingCheckout(
                event = event,
                account = account,
                eventRegistration = eventRegistration,
                checkoutUrl = eventRegistration.checkoutUrl!!
            )
        }

        fun toggleDiscardChangesAlertDialog(): RegistrationState {
            return copy(showDiscardChangesAlertDialog = !showDiscardChangesAlertDialog)
        }
    }

    /**
     * No transitions are defined on this state.
     */
    data class Success(
        val event: Event,
        val eventRegistration: EventRegistration
    ): RegistrationState()

    companion object {
        /**
         * The account must be non-null, or the !! throws. Only User attendees can be preset, and
         * the comment starts empty.
         */
        fun createForm(
            event: Event,
            account: Account?,
            attendees: Set<EventAttendee.User>
        ): RegistrationState {
            return Form(
                event = event,
                account = account!!,
                form = EventRegistrationForm(attendees = attendees, comment = null)
            )
        }

        /**
         * Starts with no error and with the discard dialog hidden.
         */
        fun createOngoingRegistration(
            event: Event,
            account: Account,
            eventRegistration: EventRegistration
        ): RegistrationState {
            return OngoingRegistration(
                event = event,
                account = account,
                eventRegistration = eventRegistration
            )
        }
    }
}
