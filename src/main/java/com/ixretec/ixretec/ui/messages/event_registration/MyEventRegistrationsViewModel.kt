/*
 * Backs the screen for the user's registrations to an event that is linked to a message, whose id
 * comes from the saved state. On start, it loads that message locally as the selected event and
 * then loads member accounts for the event channel's community as community managers. It exposes
 * the selected event, the manager list, the user's registrations and the status of a deletion as
 * observable state. The selected event is Compose snapshot state read by both the flow and the
 * manager mapping, so it must be set before managers are fetched.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.ExternalAttendee
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.UserAttendee
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repositories.EventRepository
import repositories.ProfileRepository
import repositories.MessageRepository

@HiltViewModel
class MyEventRegistrationsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val eventRepository: EventRepository,
    messageRepo: MessageRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val selectedEventState = mutableStateOf<Event?>(null)

    val selectedEvent: Event?
        get() = selectedEventState.value

    /**
     * snapshotFlow re-emits whenever the Compose state behind selectedEvent changes, and
     * filterNotNull holds back emissions until an event is set.
     */
    val eventFlow = snapshotFlow { selectedEvent }.filterNotNull()

    /**
     * The !! throws during construction if the navigation arguments have no "messageId" entry.
     */
    private val messageId: String = savedStateHandle.get<String>("messageId")!!

    /**
     * A null value covers three cases: managers not yet fetched, loading, and error. An empty list
     * means a successful load with no data.
     */
    private val communityManagersState = MutableStateFlow<List<ProfileListItem>?>(null)
    val communityManagers: StateFlow<List<ProfileListItem>?> = communityManagersState.asStateFlow()

    /**
     * Starts as success(false) so observers see a settled, non-deleted state before any delete
     * call.
     */
    private val registrationStatusState = MutableStateFlow(Resource.successResource(false))
    val registrationStatus: StateFlow<Resource<Boolean>> = registrationStatusState.asStateFlow()

    init {
        viewModelScope.launch {
            // The locally stored message is treated as an Event or null, so a missing message
            // leaves the selection null.
            val event = messageRepo.getMessageLocal(messageId) as Event?
            setSelectedEvent(event)
            // This must follow setSelectedEvent, because fetchCommunityManagers reads
            // selectedEvent's channel and would find nothing otherwise.
            fetchCommunityManagers()
        }
    }

    /**
     * Lazily starts collecting from the repository on the first subscriber and keeps collecting
     * until the scope ends. Until the repository emits, subscribers see a loading resource with an
     * empty list.
     */
    val eventRegistrations = flow {
        emitAll(eventRepository.getMyEventRegistrations(messageId))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = Resource.loadingResource(emptyList())
    )

    /**
     * Maps one item per attendee, keeping the order. An external attendee's email fills the first
     * argument, the slot that holds the account id for users.
     */
    fun toProfileListItems(attendees: List<EventRegistrationAttendee>): List<ProfileListItem> {
        return attendees.map { attendee ->
            when (attendee) {
                is UserAttendee -> ProfileListItem(
                    attendee.accountEntity.account.id,
                    attendee.accountEntity.account.name,
                    attendee.accountEntity.entity.addressLine,
                    image = attendee.accountEntity.account.image,
                    profileType = ProfileListItem.TYPE.ACCOUNT
                )

                is ExternalAttendee -> ProfileListItem(
                    attendee.email,
                    attendee.name,
                    null,
                    image = null,
                    profileType = ProfileListItem.TYPE.ACCOUNT
                )

                // Attendee types that are neither users nor externals get a placeholder item
                else -> ProfileListItem(
                    "",
                    "Fallback Attendee",
                    null,
                    image = null,
                    profileType = ProfileListItem.TYPE.ACCOUNT
                )
            }
        }
    }

    private inner class CommunityManagersCollector :
        FlowCollector<Resource<List<MemberAccount>>> {
        override suspend fun emit(value: Resource<List<MemberAccount>>) {
            when (value.status) {
                Resource.Status.SUCCESS -> {
                    // Every member account gets the selected event's company, or null if no event
                    // is set. A success with null data becomes an empty list.
                    val data = value.data?.map {
                        ProfileListItem.createFromMemberAccount(it, selectedEvent?.company)
                    } ?: listOf()
                    communityManagersState.value = data
                }

                Resource.Status.ERROR -> communityManagersState.value = null
                Resource.Status.LOADING -> communityManagersState.value = null
            }
        }
    }

    fun setSelectedEvent(event: Event?) {
        selectedEventState.value = event
    }

    /**
     * Each call launches its own collection, so overlapping deletes write into the same status
     * state in whatever order they emit.
     */
    fun deleteEventRegistration(event: Event, eventRegistration: EventRegistration) {
        viewModelScope.launch {
            eventRepository.deleteEventRegistration(event, eventRegistration.id).collect(
                RegistrationStatusCollector()
            )
        }
    }

    /**
     * Passes each deletion emission straight through, so the status follows the repository's
     * loading, success and error states.
     */
    private inner class RegistrationStatusCollector : FlowCollector<Resource<Boolean>> {
        override suspend fun emit(value: Resource<Boolean>) {
            registrationStatusState.value = value
        }
    }

    private fun fetchCommunityManagers() {
        viewModelScope.launch {
            // With no selected event or no channel, nothing is requested and communityManagers
            // stays null. The collection suspends for as long as the asFlow flow of the LiveData
            // stays active.
            selectedEvent?.channel?.let {
                profileRepository.loadMemberAccounts(it.communityId, true)
                    .asFlow().collect(CommunityManagersCollector())

            }
        }
    }
}
