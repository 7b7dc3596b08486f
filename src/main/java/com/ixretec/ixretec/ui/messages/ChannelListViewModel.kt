/*
 * Builds the channel list for the active community. Account state and fetch requests both feed one
 * query LiveData, and that query switchMaps into a repository call. The selected channel and its
 * id are derived from the result. The selected id is read back into the next repository call, so
 * each query carries the channel chosen in the previous result. Activation requests go to the
 * repository in viewModelScope coroutines.
 */
package com.ixretec.ixretec.ui.messages

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.ChannelRepository

@HiltViewModel
class ChannelListViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Set by the first requestFetch call, so later calls to it are ignored.
     */
    private var fetchRequested = false
    private var fetchEnabled = false

    private val activeEnvironment = accountRepository.activeStateFlow.asLiveData(viewModelScope.coroutineContext)

    data class ChannelsQuery(
        val community: String?,
        val activeCompany: String?,
        val reload: Boolean,
        val isPrelaunch: Boolean
    )

    /**
     * Its value is copied into the query's reload field, where it stays until the next emission.
     */
    private val fetchTrigger = MutableLiveData<Boolean>()
    private val query = MediatorLiveData<ChannelsQuery>()

    /**
     * Runs again on every query emission. A null community yields an empty source without calling
     * the repository. Results equal to the previous one are dropped.
     */
    private val channels: LiveData<Resource<List<Channel>>> =
        query.switchMap { c ->
            if (c.community == null) ValueLiveData.empty()
            else channelRepository.getChannels(c.community, c.reload, false, activeChannelId.value, viewModelScope)
        }.distinctUntilChanged()

    /**
     * The first channel flagged isSelected, or null when the result has no data or no channel is
     * flagged.
     */
    private val activeChannel: LiveData<Channel?> =
        channels.map { res: Resource<List<Channel>>? ->
            res?.data?.firstOrNull { it.isSelected }
        }.distinctUntilChanged()

    private val activeChannelId: LiveData<String?> = activeChannel.map { it?.id }.distinctUntilChanged()

    init {
        // The query starts with no community, so the list is empty until an environment arrives.
        query.value = ChannelsQuery(null, null, false, false)
        // The query is replaced only when the community or company id changes, so repeated
        // emissions of the same environment do not refetch.
        query.addSource(activeEnvironment, Observer { activeEnv ->
            if (query.value?.community != activeEnv?.environment?.communityId ||
                query.value?.activeCompany != activeEnv?.environment?.companyId
            ) {
                query.value = query.value?.copy(
                    community = activeEnv?.environment?.communityId,
                    activeCompany = activeEnv?.environment?.companyId
                )
            }
        })
        // Each set dispatches, so even an unchanged reload flag runs the switchMap again.
        query.addSource(fetchTrigger, Observer { reload ->
            query.value = query.value?.copy(reload = reload)
        })
    }

    fun setFetchEnabled(mustFetch: Boolean) {
        fetchEnabled = mustFetch
    }

    fun saveChannel(channel: Channel): LiveData<Resource<Channel>> {
        return channelRepository.unfollowChannel(channel)
    }

    fun loadChannel(channel: Channel): LiveData<Resource<Channel>> {
        return channelRepository.followChannel(channel)
    }

    fun getActiveChannel(): LiveData<Channel?> = activeChannel

    fun getActiveChannelId(): LiveData<String?> = activeChannelId

    fun getChannels(): LiveData<Resource<List<Channel>>> = channels

    /**
     * Returns 0 when there is no data yet, but -1 when a list exists with nothing selected. For
     * example, with three channels and the second selected, it returns 1.
     */
    fun indexOfSelectedChannel(): Int {
        val channels = channels.value?.data ?: return 0
        return channels.indexOfFirst { it.isSelected }
    }

    fun requestFetch(mustFetch: Boolean) {
        // Only the first call reaches fetchTrigger; requestReload is not limited by this guard.
        if (!fetchRequested) {
            fetchTrigger.value = mustFetch
            fetchRequested = true
        }
    }

    fun markChannelAsRead(channelId: String) {
        val communityId = activeEnvironment.value?.environment?.communityId
        // Nothing happens when no community is active.
        if (communityId != null) {
            channelRepository.markChannelRead(communityId, channelId)
        }
    }

    fun requestReload() {
        fetchTrigger.value = true
    }

    fun setActiveChannel(channel: Channel) {
        // Skips the repository write when the channel is already active; setActiveChannelById has
        // no such check.
        if (activeChannelId.value != channel.id) {
            viewModelScope.launch {
                channelRepository.setChannelAsActive(channel.communityId, channel.id, false)
            }
        }
    }

    fun setActiveChannelById(communityId: String, channelId: String, reloadFromRemote: Boolean) {
        viewModelScope.launch {
            channelRepository.setChannelAsActive(communityId, channelId, reloadFromRemote)
        }
    }
}
