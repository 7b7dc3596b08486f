/*
 * Holds the state for writing and sending a message in the active community: the draft, the chosen
 * location, the quick list, the issue type, the notification flag and the target channel. The
 * channel id starts from the saved "channelId" argument. It is combined with the active community
 * to load the channel, which then drives the recipient title and the quick-list groups. Each
 * community change re-queries the issue types and channels. prepareMessage or setMessageDraft must
 * run before sendMessage, which asserts that both the draft and the community are non-null.
 */
package com.ixretec.ixretec.ui.message_write

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.gms.maps.model.LatLng
import fileselect.SelectedFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import repositories.AccountRepository
import repositories.ChannelRepository
import repositories.EventRepository
import repositories.IssueRepository2
import repositories.MembersRepository
import repositories.MessageRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import java.time.LocalDateTime
import java.time.ZoneId

@HiltViewModel
class MessageWriteViewModel2 @Inject constructor(
    application: Application,
    accountRepository: AccountRepository,
    private val messageRepository: MessageRepository,
    private val membersRepository: MembersRepository,
    private val issueRepository: IssueRepository2,
    private val eventRepository: EventRepository,
    private val channelRepository: ChannelRepository,
    savedStateHandle: SavedStateHandle

) :
    AndroidViewModel(application) {


    val accountFlow: Flow<Account?> = accountRepository.accountFlow
    /**
     * filterNotNull holds back communityLiveData and the channel combine until an active community
     * exists, so later code can read community.id without a null check.
     */
    private val communityFlow = accountRepository.activeCommunityFlow.filterNotNull()

    val communityLiveData: LiveData<CommunityEntity> =
        communityFlow.asLiveData(viewModelScope.coroutineContext)

    private val _messageDraft = MutableLiveData<Message?>(null)
    val messageDraft: LiveData<Message?> = _messageDraft

    private val draftText = MutableLiveData<String?>(null)

    private val _selectedLocation = MutableLiveData<LatLng?>(null)
    val selectedLocation: LiveData<LatLng?> = _selectedLocation


    private val _selectedQuickList = MutableLiveData<QuickList?>()
    val selectedQuickList: LiveData<QuickList?> = _selectedQuickList

    val selectedIssueType = MutableLiveData<IssueType>()


    var pendingItems: List<SelectedFile>? = null

    /**
     * Only the initial value comes from the "channelId" key in SavedStateHandle; selectChannel
     * updates the flow but not the handle.
     */
    val channelIdFlow = MutableStateFlow<String?>(savedStateHandle.get<String?>("channelId"))
    /**
     * combine re-runs when either the id or the community changes, and a null id yields null
     * without calling the repository. SharingStarted.Eagerly starts the flow at construction, so
     * the value stays null until the first load finishes.
     */
    val channelFlow: StateFlow<Channel?> =
        combine(channelIdFlow, communityFlow) { channelId, community ->
            if (channelId == null) null else channelRepository.loadChannel(community.id, channelId)
        }.stateIn(

            viewModelScope, SharingStarted.Eagerly, null
        )
    /**
     * Emits one title for every channel value, including the initial null, which becomes an empty
     * name.
     */
    val channelTitle: Flow<FormattedText> = ChannelTitleFlow(channelFlow)


    /**
     * switchMap drops the previous community's source and observes a fresh getIssueTypes result
     * each time the community changes.
     */
    val issueTypesResource: LiveData<Resource<List<IssueType>>> =
        communityLiveData.switchMap { it ->
            issueRepository
                .getIssueTypes(
                    it.id
                )
        }


    val mapController = selectedLocation

    /**
     * lazy defers building the location LiveData, and its need for the Application, until first
     * access.
     */
    val locationLiveData by lazy { LocationLiveData(getApplication()) }



    fun selectChannel(channel: Channel) {
        channelIdFlow.value = channel.id
    }

    val channelsResource: LiveData<Resource<List<Channel>>> =
        communityLiveData.switchMap {
            // Requested again for each new community, and switchMap stops observing the previous
            // community's result.
            channelRepository.getChannels(
                it.id,
                false,
                true,
                null,
                viewModelScope
            )
        }

    val companyLiveData: LiveData<out Company?> = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)



    /**
     * A null channel maps to ValueLiveData.empty() and makes no request. Otherwise groups are
     * loaded by the channel's own communityId and id.
     */
    val quickListsResource = channelFlow.asLiveData().switchMap {
        if(it == null) ValueLiveData.empty()
        else   membersRepository.getGroups(it.communityId,it.id)
    }


    fun selectIssueType(target: IssueType) {
        selectedIssueType.value = target
    }

    fun selectQuickList(target: QuickList?) {
        _selectedQuickList.value = target
    }

    private var sendNotification = false


    /**
     * The concrete subclass decides where sendMessage routes the draft: EVENT produces an Event
     * for eventRepository. Enum values not listed here fall back to a plain Message but keep their
     * msgType.
     */
    fun prepareMessage(typeEnum: MsgTypeEnum) {
        val newMessage = when (typeEnum) {
            MsgTypeEnum.ISSUE -> Issue()
            MsgTypeEnum.QUESTION -> Question()
            MsgTypeEnum.EVENT -> Event()
            MsgTypeEnum.DYNAMICSUPPLY -> DynamicSupply()
            MsgTypeEnum.MESSAGE -> Message()
            else -> Message()
        }
        newMessage.msgType = typeEnum
        // The channel id is copied at call time, so a later selectChannel does not change an
        // already prepared draft.
        newMessage.channelId = channelIdFlow.value
        _messageDraft.value = newMessage
    }


    /**
     * Throws if no community is loaded yet or no draft was prepared. The draft object itself is
     * changed in place before saving.
     */
    fun sendMessage(scheduleAt: LocalDateTime?): LiveData<Resource<Message>> {
        val communityId =
            communityLiveData.value!!.id
        var currentMessage = _messageDraft.value!!

        // A null scheduleAt leaves the draft's publishStatus unchanged. Otherwise local 09:00 in a
        // UTC+2 default zone becomes the offset time 09:00+02:00.
        if(scheduleAt != null){
            val zoneId = ZoneId.systemDefault()
            currentMessage.publishStatus = PublishStatus.SCHEDULED
            currentMessage.scheduledAt = scheduleAt.atZone(zoneId).toOffsetDateTime()
        }



        val isIssue = currentMessage is Issue

        // Events go to the event repository. Every other type, issues included, goes through
        // saveMessage.
        val result =

            when (currentMessage) {
                is Event -> {

                    // The community id and the notification flag are taken as they stand when
                    // sendMessage is called.
                    eventRepository
                        .saveEvent(
                            communityId!!,
                            currentMessage,
                            sendNotification
                        )
                }

                else -> {
                    val communityId =
                        communityLiveData.value!!.id
                    messageRepository.saveMessage(
                        communityId,
                        currentMessage,
                        sendNotification
                    )

                }
            }

        return result
    }


    /**
     * Read only by sendMessage. It defaults to false and is reset in onCleared.
     */
    fun setSendNotification(send: Boolean) {
        sendNotification = send
    }


    /**
     * Manual points always replace the selection. A live-location point is used only while nothing
     * is selected, so a user's tap is not overwritten by later location updates.
     */
    fun updateLocation(point: LatLng, fromLiveLocation: Boolean) {
        if (!fromLiveLocation || (fromLiveLocation && _selectedLocation.value == null)) {
            _selectedLocation.value = point
        }
    }

    fun setMessageDraft(message: Message) {
        _messageDraft.value = message
    }


    /**
     * Clears every piece of draft state, including the channel id and the notification flag.
     */
    override fun onCleared() {
        super.onCleared()
        _messageDraft.value = null
        _selectedLocation.value = null
        draftText.value = null
        _selectedQuickList.value = null
        channelIdFlow.value = null
        sendNotification = false
    }

    // Maps the selected channel to the recipient header text.
    private class ChannelTitleFlow(
        private val source: Flow<Channel?>,
    ) : Flow<FormattedText> {

        /**
         * Each collection subscribes to the source again, so every collector gets its own stream
         * of titles.
         */
        override suspend fun collect(collector: FlowCollector<FormattedText>) {
            source.collect(ChannelTitleCollector(collector))
        }
    }

    private class ChannelTitleCollector(
            private val collector: FlowCollector<FormattedText>,
        ) :
        FlowCollector<Channel?> {
        override suspend fun emit(value: Channel?) {
            // A null channel gives an empty name. The name is passed through HtmlUtils.fromHtml so
            // that any markup in it is converted before it fills the to_template string.
            val name = value?.name ?: ""
            collector.emit(FormattedText(
                    R.string.to_template,
                    HtmlUtils.fromHtml(name)
                ))
        }
    }



}
