/*
 * Holds the picker state for adding people to a chat channel: a live copy of the channel from the
 * chat client, the search query, and the selected members keyed by id. Search results come from
 * the chat repository for the active community and query. Each row is marked checked when it is
 * selected or already a member. totalCount follows the channel's member count plus the selection,
 * and selectMember uses it to enforce the group size limit. submit sends the selected ids to the
 * backend and clears the selection after success.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.offline.extensions.watchChannelAsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.ChatRepository
import javax.inject.Inject

/**
 * Picks members to add to the group chat named by the "cid" argument: searches the community's
 * members, keeps the selection, and adds it to the channel through the backend.
 */
@HiltViewModel
class AddGroupChatMemberViewModel @Inject constructor(
    accountRepository: AccountRepository,
    private val chatRepository: ChatRepository,
    chatClient: ChatClient,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The cid argument must be present; a missing one throws when the view model is created.
     */
    private val cid = savedStateHandle.get<String>("cid")!!
    private val channelFlow = chatClient.watchChannelAsState(cid, 0, viewModelScope)
    /**
     * Starts as an empty Channel until the watched state emits, so members and memberCount read as
     * empty and zero before then.
     */
    private val channelState = mutableStateOf(Channel())
    val channel: Channel
        get() = channelState.value

    private val communities = accountRepository.activeCommunityFlow.filterNotNull()
    val communityName = communities.map { it.name }
    val searchQuery = MutableStateFlow<String?>(null)

    private val selectedMembersState = mutableStateOf<Map<String, ProfileListItem>>(mapOf())
    val selectedMembers: Map<String, ProfileListItem> by selectedMembersState

    /** The channel's members plus the selected ones. */
    val totalCount = MutableStateFlow(0)

    /** Rows of people already in the channel or selected show checked. */
    val searchResults = combine(communities, searchQuery) { community, query ->
        ChatRepository.ChatUserQuery(community.id, chatType = channel.getChatType(), query = query?.let { mapOf("q" to it) }, include = "accounts.object.companies")
    }.distinctUntilChanged().flatMapLatest {
        // flatMapLatest drops the previous search when the community or query changes, and
        // distinctUntilChanged skips a new search for an equal query. The paged results are cached
        // before the selection is combined in, so a change in selection rechecks the rows without
        // searching again.
        chatRepository.searchChatMembers(it, true)
    }.cachedIn(viewModelScope).combine(snapshotFlow { selectedMembers }) { list, selected ->
        list.map { profile -> profile.copy(isChecked = profile.id in selected.keys || channel.members.any { it.user.id == profile.id }) }
    }.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // Rebuilds the Channel whenever its data or member count changes, and follows only the
            // newest watched state.
            channelFlow.filterNotNull().flatMapLatest { state ->
                combine(state.channelData, state.membersCount) { _, _ -> state.toChannel() }
            }.collect {
                channelState.value = it
                // For example, a channel of 3 members with 2 selected gives a totalCount of 5.
                totalCount.value = it.memberCount + selectedMembers.size
            }
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

    /** Removes the member from the selection if it is selected. */
    fun removeMember(member: ProfileListItem) {
        if (member.id in selectedMembers) {
            updateSelectedMembers(selectedMembers.minus(member.id))
        }
    }

    /** Adds the member unless it is selected already or the group would pass its size limit. */
    fun selectMember(member: ProfileListItem) {
        // The check runs before adding, so a selection can bring the count up to MAX_GROUP_SIZE
        // but not past it.
        if (member.id !in selectedMembers && totalCount.value < ChannelCreationViewModel.MAX_GROUP_SIZE) {
            updateSelectedMembers(selectedMembers.plus(member.id to member))
        }
    }

    fun clearMembers() = updateSelectedMembers(emptyMap())

    private fun updateSelectedMembers(members: Map<String, ProfileListItem>) {
        selectedMembersState.value = members
        // Uses the same formula as the init collector, so both paths keep totalCount consistent.
        totalCount.value = channel.memberCount + members.size
    }

    fun submit(): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        // LOADING is emitted first so the caller can show progress before the request starts.
        emit(Resource.loadingResource(Unit))
        try {
            chatRepository.editChannel(cid, EditChannelRequest(addMembers = selectedMembers.keys.toList()))
            emit(Resource.successResource(Unit))
            // The selection is cleared only after success, so a failed submit keeps it for another
            // try.
            clearMembers()
        } catch (e: Throwable) {
            // Any failure, whatever its cause, is reported as NETWORK_ERROR with no message.
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }
}
