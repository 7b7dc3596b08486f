// Stand-in for io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel (Stream
// Chat Android v5 compose, not served here): the channels the query finds, the user's channel
// mutes, and muting, deleting and leaving a channel; the list follows the channels' changes.
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.NeutralFilterObject
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.models.QuerySorter
import io.getstream.chat.android.client.call.await
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.ChannelMute
import io.getstream.chat.android.compose.state.channels.list.ChannelsState
import io.getstream.chat.android.offline.extensions.globalState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChannelListViewModel(
    val chatClient: ChatClient,
    private val initialSort: QuerySorter<Channel>,
    private val initialFilters: FilterObject?,
    private val channelLimit: Int = 30,
) : ViewModel() {

    var channelsState: ChannelsState by mutableStateOf(ChannelsState())
        private set

    val mutes: StateFlow<List<ChannelMute>> = chatClient.globalState.channelMutes

    init {
        viewModelScope.launch {
            val global = chatClient.globalState
            combine(global.user, global.totalUnreadCount, global.channelMutes, chatClient.store.channelsShown) { _, _, _, _ -> }.collect { refresh() }
        }
    }

    /**
     * Each refresh queries again from offset 0 with channelLimit and replaces the whole list;
     * there is no paging, search or filter change here, unlike the library's view model, which has
     * loadMore and setSearchQuery.
     */
    private suspend fun refresh() {
        val request = QueryChannelsRequest(initialFilters ?: NeutralFilterObject, 0, channelLimit, initialSort)
        val result = chatClient.queryChannels(request).await()
        channelsState = ChannelsState(isLoading = false, channels = result.dataOrNull() ?: emptyList())
    }

    fun mute(channel: Channel) {
        chatClient.muteChannel(channel.type, channel.id).enqueue()
    }

    fun unmute(channel: Channel) {
        chatClient.unmuteChannel(channel.type, channel.id).enqueue()
    }

    fun delete(channel: Channel) {
        chatClient.deleteChannel(channel.type, channel.id).enqueue { viewModelScope.launch { refresh() } }
    }

    /** Removes the user from the channel's members. */
    fun leave(channel: Channel) {
        val user = chatClient.getCurrentUser() ?: return
        chatClient.removeMembers(channel.type, channel.id, listOf(user.id)).enqueue { viewModelScope.launch { refresh() } }
    }
}
