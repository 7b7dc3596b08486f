/*
 * Holds the Compose message form as one MutableStateFlow of ComposeStep, from which uiState and
 * selectedChannel are derived; each select or update call replaces the step with the next one. The
 * init block loads the active community's channels into the first step. The page validate methods
 * and canSubmit gate the pager, and location calls write into an issue form through
 * updateLocationState. submit turns the current form into an Event, Question, DynamicSupply, Issue
 * or plain Message, fills the shared fields from the step, and stores the save result in
 * messageState.
 */
package com.ixretec.ixretec.ui.message_write.compose

import android.annotation.SuppressLint
import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import app.message.form.SupplyFormFields
import app.message.form.SurveyFormFields
import app.message.form.WarningFormFields
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Answer
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.mvp.Resource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.AccountRepository
import repositories.ChannelRepository
import repositories.EventRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import java.time.ZoneId
import javax.inject.Inject

/**
 * The Compose message form: a channel, then a message type (and its recipients), then the type's
 * form, sent through the repositories as the multi-step writer sends.
 */
@HiltViewModel
class MessageFormViewModel @Inject constructor(
    application: Application,
    accountRepository: AccountRepository,
    private val channelRepository: ChannelRepository,
    private val messageRepository: MessageRepository,
    private val eventRepository: EventRepository,
    private val issueRepository: IssueRepository2,
) : AndroidViewModel(application) {

    /**
     * Single source of truth for the form; it starts as a step with no channels until init loads
     * them.
     */
    private val step = MutableStateFlow(ComposeStep.create(emptyList()))
    /**
     * Eager sharing, with of(step.value) as the first value, means uiState holds a state before
     * anything collects it.
     */
    val uiState: StateFlow<MessageFormUiState> =
        step.map { MessageFormUiState.of(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, MessageFormUiState.of(step.value))

    val accountFlow: Flow<Account?> = accountRepository.accountFlow
    val companyFlow: Flow<CommunityEntity?> = accountRepository.activeCommunityFlow
    /**
     * Starts as null and stays hot for the whole life of the view model.
     */
    val selectedCompany = accountRepository.activeCompanyFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null until a channel is chosen, then the GroupSelectable step's channel.
     */
    val selectedChannel: StateFlow<Channel?> =
        step.map { (it as? ComposeStep.GroupSelectable)?.groupSelectStep?.channel }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** True once the page shown is done; the screen then moves on and calls [advancePage]. */
    private val _canSubmit = MutableStateFlow(false)
    val canSubmit = _canSubmit.asStateFlow()

    /**
     * Starts as loading with no data until fetchIssueTypes is called.
     */
    private val _issueTypes = MutableStateFlow(Resource.loadingResource<List<IssueType>>(null))
    val issueTypes = _issueTypes.asStateFlow()

    /**
     * Null until submit; then loading, then the repository's result.
     */
    private val _messageState = MutableStateFlow<Resource<Message>?>(null)
    val messageState = _messageState.asStateFlow()

    private val _locationState = MutableStateFlow<LocationSelection>(LocationSelection.Initial())
    val locationState = _locationState.asStateFlow()

    /**
     * Set by the form page on show; while it is null, validateFormPage returns false.
     */
    private var validationCheck: (() -> Boolean)? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var geocoder: Geocoder? = null

    init {
        // The channels the user may write in, of the active community.
        viewModelScope.launch {
            // Waits for the first non-null community, so channels load only once one is active.
            val community = companyFlow.filterNotNull().first()
            channelRepository.getChannels(community.id, false, true, null, viewModelScope).asFlow().collect { resource ->
                val current = step.value
                // An error is attached to whatever step is current. Data replaces the step only
                // while it is still Initial, so later emissions never reset a form the user has
                // moved on with; the current error message carries over into the new step.
                if (resource.status == Resource.Status.ERROR) {
                    // error!! throws if an ERROR resource carries no error.
                    step.value = current.withError(getApplication<Application>().getString(getErrorMessageResId(resource.error!!.errorType)))
                } else if (current is ComposeStep.Initial && resource.data != null) {
                    step.value = ComposeStep.create(resource.data.map { it.toPageItem() }, current.errorMessage)
                }
            }
        }
    }

    private fun com.ixretec.ixretec.api.model.Channel.toPageItem() = Channel(
        id, name, image, false, description, communityId, limitTargetId, messageTypes, repliesDisabled, permissions
    )

    /**
     * The when has no else branch, so every ComposeStep subtype needs its own branch here.
     */
    private fun ComposeStep.withError(message: String?): ComposeStep = when (this) {
        is ComposeStep.Initial -> copy(errorMessage = message)
        is ComposeStep.ChannelSelected -> copy(errorMessage = message)
        is ComposeStep.TypeSelected -> copy(errorMessage = message)
    }

    fun clearErrorMessage() {
        step.value = step.value.withError(null)
    }

    fun selectChannel(channel: Channel) {
        step.value = step.value.selectChannel(channel)
        // A chosen channel completes the first page.
        _canSubmit.value = true
    }

    fun selectMsgType(type: MsgTypeEnum) {
        val current = step.value as? ComposeStep.GroupSelectable ?: return
        step.value = current.selectMessageType(type)
        // A new type starts without the location picked for the earlier one.
        _locationState.value = LocationSelection.Initial()
        _canSubmit.value = true
    }

    fun selectQuickList(quickList: QuickList) {
        val current = step.value as? ComposeStep.GroupSelectable ?: return
        // Only a changed selection is a new state, so the screen's effect keyed on it settles.
        val next = current.selectTargets(quickList)
        if (next != current) step.value = next
    }

    fun updateContent(type: MessageStateType) {
        // Ignored until a message type is chosen.
        val current = step.value as? ComposeStep.MessageTypeStep ?: return
        step.value = current.applyForm(type.form)
    }

    /** Called once the pager shows the next page. */
    fun advancePage() {
        _canSubmit.value = false
    }

    fun validateChannelPage(): Boolean = step.value is ComposeStep.GroupSelectable

    fun validateMsgTypePage(): Boolean = step.value is ComposeStep.MessageTypeStep

    /** Runs the check the shown form set; a valid form can be sent. */
    fun validateFormPage(): Boolean = validationCheck?.invoke() ?: false

    fun setValidationCheck(check: () -> Boolean) {
        validationCheck = check
    }

    fun getErrorMessageResId(errorType: Resource.ErrorType): Int = when (errorType) {
        Resource.ErrorType.SERVER_ERROR -> R.string.error_server
        else -> R.string.error_generic
    }

    fun fetchIssueTypes(communityId: String) {
        // Each call starts another collector, and every emission, loading or final, overwrites
        // issueTypes.
        viewModelScope.launch {
            issueRepository.getIssueTypes(communityId).asFlow().collect { _issueTypes.value = it }
        }
    }

    fun setFusedLocationClient(client: FusedLocationProviderClient) {
        fusedLocationClient = client
    }

    fun setGeoCoder(geocoder: Geocoder) {
        this.geocoder = geocoder
    }

    /** The device's last known location becomes the issue's location. */
    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation() {
        // No permission check is made here; lastLocation needs the location permission to be
        // granted already. Without a client or a last known location, nothing happens.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            location?.let { setLocation(LatLng(it.latitude, it.longitude)) }
        }
    }

    fun setLocation(latLng: LatLng) {
        viewModelScope.launch {
            // Geocoding runs on the IO dispatcher; a null geocoder, no result or any exception
            // gives null, which is stored as an empty address.
            val address = withContext(Dispatchers.IO) {
                runCatching {
                    @Suppress("DEPRECATION")
                    geocoder?.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()?.getAddressLine(0)
                }.getOrNull()
            }
            updateLocationState(LocationSelection.SelectedLocation(latLng, address ?: ""))
        }
    }

    fun setLocationString(text: String) = updateLocationState(LocationSelection.Text(text))

    fun updateLocationState(state: LocationSelection) {
        // The location state always updates, but it is written into the form only once a type is
        // chosen and the form is a WarningFormFields.
        _locationState.value = state
        val current = step.value as? ComposeStep.MessageTypeStep ?: return
        (current.messageWriteStep.message as? WarningFormFields)?.let {
            step.value = current.applyForm(it.copy(locationState = state))
        }
    }

    /** Sends the form's message to its channel, with the chosen recipients. */
    fun submit() {
        // Nothing is sent before a message type is chosen.
        val current = step.value as? ComposeStep.MessageTypeStep ?: return
        val form = current.messageWriteStep.message
        // The group step's config holds the chosen type and recipients.
        val config = current.groupSelectStep.messageConfig
        val message = when (form) {
            is EventFormFields -> Event().apply {
                place = form.location
                videoUrl = form.videoCallLink.ifBlank { null }
                // Dates are taken only from a SelectedRange; each local time is read in the
                // device's zone and turned into an offset time.
                isFullDayEvent = form.isFullDayEvent
                (form.dateRange as? EventDateRange.SelectedRange)?.let { range ->
                    startDateTime = range.startDateTime?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
                    endDateTime = range.endDateTime?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
                }
            }
            is SurveyFormFields -> Question().apply {
                // Blank answers are dropped: ["Yes", " ", "No"] becomes a poll of two answers.
                poll = Poll(form.answers.filter { it.isNotBlank() }.map { Answer(it) })
            }
            is SupplyFormFields -> DynamicSupply().apply { tags = form.tags }
            is WarningFormFields -> Issue().apply {
                if (!form.issueType.id.isNullOrEmpty()) type = form.issueType
                when (val location = form.locationState) {
                    is LocationSelection.SelectedLocation -> {
                        locationString = location.address
                        // Coordinates are stored longitude first, then latitude; a null
                        // cameraLatLang leaves no point.
                        this.location = location.cameraLatLang?.let { Point(coordinates = doubleArrayOf(it.longitude, it.latitude)) }
                    }
                    is LocationSelection.Text -> locationString = location.text
                    else -> {}
                }
            }
            else -> Message()
        }
        // The fields every message type shares come from the chosen config, the channel and the
        // form.
        message.msgType = config.messageType
        message.channelId = current.groupSelectStep.channel.id
        message.title = form.title
        message.content = form.messageBody
        message.targets = config.targets
        message.publishStatus = form.publishStatus
        // A null schedule time stays null; otherwise it is read in the device's zone.
        message.scheduledAt = form.scheduledAt?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
        // Set before the save starts, so the screen sees loading right away.
        _messageState.value = Resource.loadingResource(null)
        viewModelScope.launch {
            // Waits for a non-null community, so the save holds until one is active.
            val communityId = companyFlow.filterNotNull().first().id
            // Events and issues go to their own repositories; the issue result is cast to
            // Resource<Message> to fit the shared state.
            @Suppress("UNCHECKED_CAST")
            _messageState.value = when (message) {
                is Event -> eventRepository.saveEventSuspend(communityId, message, form.isDraft)
                is Issue -> issueRepository.saveIssueSuspend(communityId, message, form.isDraft) as Resource<Message>
                else -> messageRepository.saveMessageSuspend(communityId, message, form.isDraft)
            }
        }
    }
}
