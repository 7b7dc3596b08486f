/*
 * Drives an event registration screen, taking it from an initial form, through submission and an
 * ongoing registration, to checkout and its result. At start it loads the account and the event
 * message, then chooses between an ongoing registration and a new form. Every user action is a
 * transition on one RegistrationState flow, and each action acts only in the states it expects.
 * The attendee search uses that same flow: its query starts once a form exists, and its results
 * are marked with the form's current selections.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventAttendee
import com.ixretec.ixretec.api.model.EventRegistrationRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.payments.CheckoutResult
import com.ixretec.ixretec.util.isCompanyUser
import repositories.AccountRepository
import repositories.EventRepository
import repositories.MessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Needs "messageId" and "registerMyself" in the saved state. The flow stays Idle until the
 * launched initialization finishes.
 */
@HiltViewModel
class EventRegistrationViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val eventRepository: EventRepository,
    private val messageRepo: MessageRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The !! makes construction throw if either key is missing from the saved state.
     */
    private val messageId = savedStateHandle.get<String>("messageId")!!
    private val registerMyself = savedStateHandle.get<Boolean>("registerMyself")!!

    private val event =
        mutableStateOf<Event?>(null)

    private val state: MutableStateFlow<RegistrationState> =
        MutableStateFlow(RegistrationState.Idle)

    /**
     * Returns the same MutableStateFlow object as state, so holders of uiState can also write to
     * it.
     */
    val uiState: MutableStateFlow<RegistrationState>
        get() = this.state

    /**
     * Null is allowed and is passed unchanged into the member query.
     */
    val searchQuery = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            initializeEventAndOngoingRegistration()
        }
    }

    /**
     * The refresh runs before getMyEventRegistration so that the lookup sees its result. If no
     * registration exists, or the account is null, a form is built.
     */
    private suspend fun initializeEventAndOngoingRegistration() {
        val me = accountRepository.fetchAccount()
        // The cast throws if getMessageLocal returns anything other than an Event, and the launched
        // coroutine then fails before any state is set.
        val event = messageRepo.getMessageLocal(messageId) as Event
        setEvent(event)
        eventRepository.refreshMyOngoingEventRegistrationSuspend(event.id)
        val eventRegistration = eventRepository.getMyEventRegistration(messageId)
        if (eventRegistration != null && me != null) {
            this.state.value =
                RegistrationState.createOngoingRegistration(event, me, eventRegistration)
        } else {
            // Pre-selects the current account only when registerMyself is set, the account is
            // known and event.isPresent is false. Otherwise the form starts with no attendees.
            val attendees: Set<EventAttendee.User> = if (this.registerMyself && me != null && !event.isPresent) {
                setOf(EventAttendee.User(accountId = me.id, entityId = me.activeCompany, title = me.name, image = me.image))
            } else {
                setOf()
            }
            this.state.value = RegistrationState.createForm(event, me, attendees)
        }
    }

    fun handleCheckoutResponse(checkoutResult: CheckoutResult) {
        viewModelScope.launch {
            // Only Ongoing states react. Results other than Success and Canceled leave the state
            // unchanged.
            state.update { state ->
                if(state is RegistrationState.Ongoing) {
                    when (checkoutResult) {
                        // Success changes the state only when it is an OngoingCheckout. Any other
                        // Ongoing state is returned unchanged.
                        CheckoutResult.Success -> handleCheckoutResultSuccess(state)
                        CheckoutResult.Canceled -> handleCheckoutResponseCanceled(state)
                        else -> state
                    }
                } else {
                    state
                }
            }
        }
    }

    private suspend fun handleCheckoutResponseCanceled(state: RegistrationState.Ongoing): RegistrationState {
        // The local registration is removed before the state moves to its canceled form.
        eventRepository.deleteRegistrationLocally(event = state.event, registrationId = state.eventRegistration.id)
        return state.cancel()
    }

    private suspend fun handleCheckoutResultSuccess(state: RegistrationState):  RegistrationState{
        return if(state is RegistrationState.OngoingCheckout) {
            eventRepository.updateRegistrationPaymentStatus(state.event, state.eventRegistration.id)
            state.toSuccess()
        } else state
    }

    /**
     * Acts only on a Form, where it toggles the canceled dialog. Other states pass through.
     */
    fun resetAttendeeSelection() {
        state.update { registration ->
            if (registration is RegistrationState.Form) {
                val form = registration.toggleCanceledDialog()
                form
            } else registration
        }
    }

    /**
     * Emits only after the first Form appears, because of filterIsInstance. The
     * distinctUntilChanged stops form edits that keep the same community, id and query from
     * starting a new search. For example, ticking an attendee yields a new Form but an equal
     * query, so nothing is fetched again.
     */
    private var listQuery = combine(
        searchQuery,
        this.state.filterIsInstance<RegistrationState.Form>()
        ) { query, form ->
        EventRepository.EventMemberQuery(
            communityId = form.event.channel.communityId,
            msgId = form.event.id ?: "",
            query = query
        )
    }.distinctUntilChanged()

    /**
     * flatMapLatest drops the previous search when the query changes. cachedIn shares the loaded
     * pages with later collectors.
     */
    private val attendeeResults: Flow<PagingData<ProfileListItem>> = listQuery.flatMapLatest {
        eventRepository.searchNewEventAttendees(it, enablePlaceholders = true)
    }.cachedIn(viewModelScope)

    /**
     * Every state change maps the cached pages again, so the ticks follow the form's attendees
     * without a new fetch. Outside a Form, the pages pass through unmarked.
     */
    val searchList: Flow<PagingData<ProfileListItem>> = combine(
        attendeeResults,
        this.state
    ) { attendees, state ->
        if(state is RegistrationState.Form) {
            attendees.map { attendee ->
                attendee.copy(isChecked = state.hasAttendee(attendee.id))
            }
        } else attendees
    }.cachedIn(viewModelScope)

    fun addAttendee(attendee: ProfileListItem) {
        // When isCompanyUser(id) holds, companyId must be non-null or !! throws. Otherwise the id
        // is used as the email, with an empty name if there is no title. The result is handed to
        // the form's removeAttendee.
        val attendee = if(isCompanyUser(attendee.id)) EventAttendee.User(
            accountId = attendee.id,
            entityId = attendee.companyId!!,
            title = attendee.title,
            image = attendee.image
        )
        else EventAttendee.External(
            name = attendee.title ?: "",
            email = attendee.id
        )
        state.update { registration ->
            if (registration is RegistrationState.Form) {
                registration.removeAttendee(attendee)
            } else registration
        }
    }

    fun setComment(comment: String?) {
        state.update { registration ->
            if (registration is RegistrationState.Form) {
                // An empty string is stored as null, so "" and null mean the same thing to
                // canSubmit.
                registration.withComment(if(comment.isNullOrEmpty()) null else comment)
            } else registration
        }
    }

    fun setEvent(event: Event) {
        this.event.value = event
    }

    fun setSearchQuery(name: String?) {
        searchQuery.value = name
    }

    fun submitEventRegistration() {
        viewModelScope.launch {
            // The state read here is a snapshot. The later updates replace the state with
            // transitions of this snapshot, not of the value current at that time.
            val registration = this@EventRegistrationViewModel.state.value
            if (registration !is RegistrationState.Form) return@launch
            this@EventRegistrationViewModel.state.update { registration.startSubmitting() }
            // Both redirect links are sent only for paid events. Free events pass null.
            val successCallBack = if(registration.event.isPaid) "com.example.app://stripe/callback?result=success" else null
            val cancelCallBack = if(registration.event.isPaid) "com.example.app://stripe/callback?result=canceled" else null
            val result = eventRepository.registerForEvent(
                msgId = messageId,
                redirectUrlSuccessLink = successCallBack,
                redirectUrlCanceledLink = cancelCallBack,
                eventRegistrationRequest = EventRegistrationRequest(
                    attendees = registration.form.toEventAttendeeInputs(),
                    comment = registration.form.comment
                )

            )
            // Success also needs a non-empty data list, and only its first element is used. Any
            // other outcome goes to withError.
            if (result.status == Resource.Status.SUCCESS && !result.data.isNullOrEmpty()) {
                this@EventRegistrationViewModel.state.update {
                    registration.submitRegistration(result.data.first())
                }
            } else {
                this@EventRegistrationViewModel.state.update {
                    registration.withError(result.error!!)
                }
            }
        }

    }



    /**
     * Acts only on a Form, where it toggles the attendees registration screen. Other states pass
     * through.
     */
    fun clearCheckoutState() {
        this.state.update { state ->
            if (state is RegistrationState.Form) {
                state.toggleAttendeesRegistrationScreen()
            } else {
                state
            }
        }
    }

    /**
     * Of the states handled here, only these three show the discard-changes dialog. All other
     * states stay unchanged.
     */
    fun revertStep() {
        this.state.update { state ->
            when (state) {
                is RegistrationState.OngoingRegistration -> {
                    state.toggleDiscardChangesAlertDialog()

                }
                is RegistrationState.OngoingCheckout -> {
                    state.toggleDiscardChangesAlertDialog()

                }
                is RegistrationState.Form -> {
                    state.toggleDiscardChangesAlertDialog()

                }
                else -> {
                    state
                }
            }
        }
    }

    fun hasAttendees() = state.value.let {formState ->
        formState is RegistrationState.Form && formState.form.attendees.isNotEmpty()
    }

    /**
     * True only for a Form with at least one attendee and a comment that is null, empty or at most
     * 10000 characters long. For example, a 10001-character comment gives false.
     */
    fun canSubmit() = state.value.let {formState ->
        formState is RegistrationState.Form &&
                formState.form.attendees.isNotEmpty() &&
                (formState.form.comment.isNullOrEmpty() || formState.form.comment.length <= 10000)
    }

    /**
     * Same conversion as in addAttendee, but the result is added to the form.
     */
    fun selectAttendee(attendee: ProfileListItem) {
        val attendee = if(isCompanyUser(attendee.id)) EventAttendee.User(
            accountId = attendee.id,
            entityId = attendee.companyId!!,
            title = attendee.title,
            image = attendee.image
        )
        else EventAttendee.External(
            name = attendee.title ?: "",
            email = attendee.id
        )
        state.update { registration ->
            if (registration is RegistrationState.Form) {
                registration.addAttendee(attendee)
            } else registration
        }
    }

    fun cancelCheckout() {
        viewModelScope.launch {
            val event = state.value
            if(event !is RegistrationState.Ongoing) return@launch
            // The registration is taken from the snapshot above. The status "cancel" is sent with
            // null redirect links.
            val result = eventRepository.updateEventRegistrationStatus(messageId, event.eventRegistration.id, "cancel", null, null)
            if(result.status == Resource.Status.SUCCESS) {
                state.update { event.cancel() }
            } else {
                // If the failed result carries no error, a SERVER_ERROR ApiError with no message
                // is used.
                state.update { event.handleError(result.error ?: ApiError(Resource.ErrorType.SERVER_ERROR, null)) }
            }
        }
    }

    /**
     * Only states implementing ErrorHandling are reset. Others stay unchanged.
     */
    fun dismissError() {
        this.state.update { state ->
            if(state is RegistrationState.ErrorHandling) {
                state.reset()
            } else {
                state
            }
        }
    }

    /**
     * Only an OngoingRegistration moves to checkout. Calls made in any other state do nothing.
     */
    fun confirmCheckout() {
        this.state.update { state ->
            if (state is RegistrationState.OngoingRegistration) {
                state.toCheckout()
            } else {
                state
            }
        }
    }
}
