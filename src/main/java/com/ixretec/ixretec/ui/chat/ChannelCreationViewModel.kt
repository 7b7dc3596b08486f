/*
 * Holds the state for creating a chat channel. The active community, the chat type and a search
 * query drive a paged member search, and a Compose-state map of selected members marks which
 * results are checked. Changing any of the three inputs restarts the search, while changing only
 * the selection re-flags the already cached results. createChannel reports its progress through
 * creatingState.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatChannelResponse
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.mvp.Resource
import androidx.paging.cachedIn
import androidx.paging.map
import repositories.AccountRepository
import repositories.ChatRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChannelCreationViewModel @Inject constructor(private val accountRepository: AccountRepository,
                               private val chatRepository: ChatRepository) : ViewModel() {

    companion object {

        /**
         * The upper bound that selectMember enforces on the selection map.
         */
        const val MAX_GROUP_SIZE = 75

    }

    private var selectionEnabled = false
    val communities = accountRepository.activeCommunityFlow.filterNotNull()
    val communityLiveData = communities.asLiveData()
    /**
     * Starts as ChatType.DM until setChatType replaces it, and it feeds requestFlow together with
     * the community and the query.
     */
    private val chatTypeState = MutableStateFlow<ChatType>(ChatType.DM)
    val chatType: StateFlow<ChatType>
        get() = chatTypeState
    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * Kept as Compose snapshot state so that composables and the snapshotFlow below both observe
     * it. The map is always replaced with a new one and never mutated in place.
     */
    private val selectedMembersState = mutableStateOf<Map<String, ProfileListItem>>(mapOf())

    val selectedMembers: Map<String, ProfileListItem> by selectedMembersState

    private val knownMembersFlow = snapshotFlow { selectedMembers }

    /**
     * Produces one ChatUserQuery per combination of community, query and type. A null query sends
     * no "q" filter, and distinctUntilChanged skips a query that equals the previous one.
     */
    private var requestFlow = combine(communities, searchQuery, chatType)  { community, query, type ->
        ChatRepository.ChatUserQuery(community.id, chatType = type, query = query?.let { mapOf("q" to query) }, include = "accounts.object.companies")
    }.distinctUntilChanged()

    /**
     * flatMapLatest cancels the running search when a new query arrives. Caching the paged data
     * before combine means a change in the selection only re-copies each item, setting isChecked
     * from the selected ids, and does not refetch anything.
     */
    val searchResults = requestFlow.flatMapLatest {
        chatRepository.searchChatMembers(it, true)
    }.cachedIn(viewModelScope).combine(knownMembersFlow) { results, selected ->
        results.map { profile -> profile.copy(isChecked = profile.id in selected.keys) }
    }.cachedIn(viewModelScope)

    val creatingState = MutableStateFlow(false)

    // Removes the member from the selection if it is selected.
    fun removeMember(member: ProfileListItem)  {
            if (member.id in selectedMembers) {
                updateSelectedMembers(selectedMembers.minus(member.id))
            }
    }

    fun clearMembers() = updateSelectedMembers(emptyMap())

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

    fun setSelectionEnabled(state: Boolean) {
        selectionEnabled = state
    }

    fun selectMember(member: ProfileListItem) {
            // Duplicates are ignored, and so is anything over the cap: with 75 members already
            // selected, a 76th is dropped silently.
            if (member.id !in selectedMembers && selectedMembers.size <MAX_GROUP_SIZE) {
                updateSelectedMembers(selectedMembers.plus(member.id to member))
            }
    }

    private fun updateSelectedMembers(members: Map<String, ProfileListItem>) {
        selectedMembersState.value = members
    }

    fun createChannel(members: List<String>, type: ChatType, name: String?): LiveData<Resource<ChatChannelResponse>>  {
        // Set before the flow starts, because the flow only runs once the returned LiveData gains
        // an active observer.
        creatingState.value = true
        return flow {
            // With no active community the !! throws, which ends the flow before any Resource is
            // emitted, so creatingState stays true.
            val community = accountRepository.fetchActiveCommunity()!!
                val channel = CreateChatChannel(
                    community.id,
                    chatType = type,
                    members = members,
                    name = name
                )
            emitAll(chatRepository.createChatChannel(channel))
        }.onEach { resource ->
            if (resource.status != Resource.Status.LOADING) {
                creatingState.value = false
            }
        }.asLiveData(viewModelScope.coroutineContext)
    }

    fun setChatType(chatType: ChatType) {
        chatTypeState.value = chatType
    }
}
