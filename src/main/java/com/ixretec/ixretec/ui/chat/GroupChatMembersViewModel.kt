/*
 * Backs a group channel members screen. It reads `cid` from saved state, watches that channel, and
 * mirrors the latest `Channel` into Compose state. `members` observes that state through
 * `snapshotFlow`, combines it with the search query and re-queries the server on each change. Data
 * flows from the channel watch, to `setChannel`, to `channelState`, to `membersState`, to
 * `members`. The edit methods return LiveData or Flow streams that emit a loading resource, then
 * success or error.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.UsersWithRole
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.offline.extensions.watchChannelAsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repositories.ChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GroupChatMembersViewModel @Inject constructor(
    private val chatClient: ChatClient,
    private val chatRepository: ChatRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * `!!` throws while the ViewModel is being built if saved state has no "cid" String.
     */
    private val cid = savedStateHandle.get<String>("cid")!!

    private val channelClient = chatClient.channel(cid)
    /**
     * Tied to `viewModelScope`, so the watch ends when the ViewModel is cleared; it loads up to 30
     * messages.
     */
    private val channelStateFlow = chatClient.watchChannelAsState(
        cid = cid,
        messageLimit = 30,
        coroutineScope = viewModelScope,
    )
    private val currentUser = chatClient.getCurrentUser()
    /**
     * Compose snapshot state, so `snapshotFlow` sees each write. It holds an empty `Channel()`
     * until the first channel emission arrives.
     */
    private var channelState by mutableStateOf(Channel())

    fun getChannel(): Channel = channelState
    /**
     * Emits the current members list at once, then again after each write to `channelState` that
     * yields a different list.
     */
    private val membersState = snapshotFlow { getChannel().members }

    init {
        observeChannel()
    }

    private fun setChannel(channel: Channel) {
        channelState = channel
    }

    fun observeChannel() {
        viewModelScope.launch {
            // `flatMapLatest` drops the previous state's flows when a new `ChannelState` arrives.
            // `combine` emits only after channel data, unread count and members have each emitted
            // once, then again on any change, rebuilding the `Channel` each time.
            channelStateFlow
                .flatMapLatest { channelState ->
                    combine(
                        channelState.channelData,
                        channelState.unreadCount,
                        channelState.members
                    ) { _, _, _ -> channelState.toChannel() }
                }
                .collect { channel ->
                    chatClient.notificationHandler().dismissChannelNotifications(channel.type, channel.id)
                    // Runs after the channel's notifications are dismissed; the write feeds
                    // `membersState`, which triggers a new member query.
                    setChannel(channel)
                }
        }
    }

    private val searchQuery = MutableStateFlow("")

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * Uses its `cid` parameter rather than the ViewModel's own. The block starts when the LiveData
     * gains an active observer. Any thrown error becomes a NETWORK_ERROR with no detail.
     */
    fun editChannel(
        cid: String,
        editChannelRequest: EditChannelRequest
    ) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(Unit))
        try {
            chatRepository.editChannel(cid, editChannelRequest)
            emit(Resource.successResource(Unit))
        } catch (e: Throwable) {
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    /**
     * A cold flow, so nothing is sent until it is collected, and each new collection sends the
     * role change again. It always targets the ViewModel's own channel.
     */
    fun editChannelRole(
        memberId: String,
        memberRole: ChannelRole
    ) = flow {
        emit(Resource.loadingResource(Unit))
        try {
            val requests = EditChannelRoleRequest(
                usersWithRole = listOf(UsersWithRole(memberId, memberRole))
            )
            chatRepository.editChannelRole(cid, requests)
            emit(Resource.successResource(Unit))
        } catch (e: Throwable) {
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    fun getCurrentUser() = currentUser

    // Re-queries the channel members whenever the search query or the channel's members change
    val members: Flow<List<Member>> = combine(searchQuery, membersState) { query, members ->
        val filter = if (query.isEmpty()) {
            // An empty query applies no filter, so the call returns the first members of the
            // channel.
            Filters.neutral()
        } else {
            // Matches members by the "name" field against the typed prefix.
            Filters.autocomplete("name", query)
        }

        // execute() runs the request synchronously on the IO dispatcher, once per search
        // or member change.
        val result = withContext(Dispatchers.IO) {
            // Only the first 75 matches are fetched (offset 0, limit 75); later members never
            // appear.
            channelClient.queryMembers(
                offset = 0,
                limit = 75,
                filter = filter,
                sort = QuerySort(),
            ).execute()
        }

        if (result.isSuccess) {
            val users = result.data()
            "Query succeeded. Number of members: ${users.size}"
            users
        } else {
            val error = result.error()
            "Query failed. Error: $error"
            // On failure, collectors receive an empty list, not an error.
            listOf()
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also write the query directly.
     */
    fun getSearchQuery() = searchQuery
}
