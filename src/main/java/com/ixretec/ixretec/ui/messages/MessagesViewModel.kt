/*
 * Turns the active channel and reload requests into a timeline query, loads that channel's
 * messages and exposes them with their load status. It also exposes the channel's pinned message
 * and the alarm and SALTO services of the current community. The channel and the reload flag both
 * feed one mediator holding a TimelineQuery, and each new query swaps the repository stream
 * through switchMap before the results are converted to plain messages. Reload requests made
 * through requestReload take effect once per view model, while forceReload always pushes a reload.
 */
package com.ixretec.ixretec.ui.messages

import repositories.IssueRepository
import com.ixretec.ixretec.api.model.IssueV2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import repositories.AccountRepository
import repositories.ChannelRepository
import repositories.EventRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.ReplyRepository2
import repositories.ServicesRepository

@HiltViewModel
class MessagesViewModel @Inject constructor(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository2,
    msgTransformer: CompleteMessageTransformer,
    channelRepository: ChannelRepository,
    repliesRepository: ReplyRepository2,
    serviceRepository: ServicesRepository,
    private val issueReportingRepository: IssueRepository,
) : MessageViewModel2(
    messageRepo,
    eventsRepository,
    accountRepository,
    issueRepository,
    repliesRepository
) {

    fun rateIssue(issue: IssueV2, rating: Int) = issueReportingRepository.rateIssue(issue, rating)

    // region Lifecycle & Reloading
    private var fetchRequested = false
    /**
     * Starts at false so that, once the mediator below is observed, a first query without a forced
     * fetch is built even if no reload is ever requested.
     */
    private val reloadRequests = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Only the first call has effect: requestReload(true) followed by requestReload(false) leaves
     * the flag true, and no later call here changes it; forceReload goes around this guard.
     */
    fun requestReload(mustFetch: Boolean) {
        if (!fetchRequested) {
            reloadRequests.value = mustFetch
            fetchRequested = true
        }
    }

    // endregion

    // region Entries
    private val queryLiveData = MediatorLiveData<TimelineQuery>()
    /**
     * A null query, or a query without a channel, yields an empty source, so nothing loads until a
     * channel is known; each new query replaces the previous repository stream.
     */
    private val queryResults: LiveData<Resource<List<CompleteMessage>>> = queryLiveData
        .switchMap { query: TimelineQuery? ->
            query ?: return@switchMap ValueLiveData.empty()

            val (channel, reload) = query

            channel ?: return@switchMap ValueLiveData.empty()

            messageRepo.loadTimeline(channel.communityId, channel.id, reload)
        }

    /**
     * Keeps the status of the loaded result and converts its data; before any result arrives,
     * observers see loading with an empty list. A success result must carry data and an error
     * result must carry an error, or the non-null assertions throw.
     */
    val messages: LiveData<Resource<List<Message>>> = queryResults.map { result: Resource<List<CompleteMessage>>? ->
        result ?: return@map Resource.loadingResource(emptyList<Message>())
        val completeMessages = result.data?.let(msgTransformer::fromCompleteMessage)
        when (result.status) {
            Resource.Status.SUCCESS -> Resource.successResource(data = completeMessages!!)
            Resource.Status.LOADING -> Resource.loadingResource(data = completeMessages)
            else -> Resource.errorResource(errorType = result.error!!, data = completeMessages)
        }
    }
    // endregion

    // region Channel
    private val channel: LiveData<Channel> = channelRepository.getActiveChannel()
    /**
     * Emits only when the pinned message of the active channel differs from the last one, not on
     * every channel update.
     */
    val pinnedMessage: LiveData<Message?> = channel.map { it: Channel? -> it?.pinnedMessage }.distinctUntilChanged()
    val messageUpdates: LiveData<Message> = channelRepository.getPinnedMessage()

    init {
        // A different channel restarts the query, keeping the current reload flag
        queryLiveData.addSource(channel) { newChannel: Channel? ->
            if (newChannel != null) {
                val query = queryLiveData.value
                // Compares id and community id, so an update to the same channel, such as a new
                // pinned message, does not restart the timeline load, while switching from channel
                // 1 to channel 2 does.
                if (query?.channel?.id != newChannel.id || query?.channel?.communityId != newChannel.communityId) {
                    queryLiveData.value = query?.copy(channel = newChannel) ?: TimelineQuery(newChannel, false)
                }
            }
        }
        // Keeps the current channel and replaces only the reload flag; if no channel has arrived
        // yet, the query has none and the switchMap above stays empty.
        queryLiveData.addSource(reloadRequests) { reload: Boolean? ->
            queryLiveData.value = queryLiveData.value?.copy(reload = reload!!) ?: TimelineQuery(null, reload!!)
        }
    }
    // endregion

    // region Double source
    data class TimelineQuery(
        val channel: Channel?,
        val reload: Boolean
    )

    // Keeps the latest value of both sources and emits their combination whenever either changes;
    // further sources can't be added or removed
    class CombinedLiveData<FirstT, SecondT, ResultT>(
        source1: LiveData<FirstT>,
        source2: LiveData<SecondT>,
        private val combiner: (FirstT?, SecondT?) -> ResultT
    ) : MediatorLiveData<ResultT>() {

        /**
         * Hold the latest value of each source; a source that has not emitted yet is passed to the
         * combiner as null.
         */
        private var firstValue: FirstT? = null
        private var secondValue: SecondT? = null

        init {
            // Registers through super so the overrides below, which reject any later source
            // change, do not block these two sources.
            super.addSource(source1) {
                firstValue = it
                super.setValue(combiner(it, secondValue))
            }
            super.addSource(source2) {
                secondValue = it
                super.setValue(combiner(firstValue, it))
            }
        }

        override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
            throw UnsupportedOperationException()
        }

        override fun <T : Any?> removeSource(source: LiveData<T>) {
            throw UnsupportedOperationException()
        }
    }

    // endregion

    // region Others

    fun pinFirstMessage() {
        // Requires both messages and the active channel to have values; an empty or dataless list
        // leaves the timeline untouched.
        val newPinnedMessage = messages.value!!.data?.firstOrNull()
        if (newPinnedMessage != null) messageRepository.refreshTimeline(
            channel.value!!.communityId,
            channel.value!!.id,
            newPinnedMessage
        )
    }

    /**
     * Sets the flag directly, bypassing the once-only guard of requestReload.
     */
    fun forceReload() {
        reloadRequests.value = true
    }
    //endregion Others

    // region Services & Physical Access
    val alarmService: LiveData<Service?> = communityState.switchMap { community ->
        return@switchMap community?.let {
            // Loads without forcing a fetch and keeps only the data, so a loading or error result
            // shows as its data, possibly null; a null community gives an empty source.
            serviceRepository.loadServiceByType(
                it.id,
                IxretecService.ALARM,
                reload = false
            ).map(Resource<Service>::data)
        } ?: ValueLiveData.empty()
    }

    /**
     * Same pattern as alarmService, for the SALTO service type.
     */
    val saltoService: LiveData<Service?> = communityState.switchMap { community ->
        return@switchMap community?.let {
            serviceRepository.loadServiceByType(
                it.id,
                IxretecService.SALTO,
                reload = false
            ).map(Resource<Service>::data)
        } ?: ValueLiveData.empty()
    }
//endregion Services & Physical Access
}
