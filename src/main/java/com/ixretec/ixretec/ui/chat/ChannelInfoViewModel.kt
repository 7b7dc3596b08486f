/*
 * ViewModel behind a chat channel's info screen. It reads the channel id "cid" from saved state
 * and watches that channel through the chat client. Each time the channel's data, typing, watchers
 * or members change, it rebuilds a Channel into Compose state. It also loads the issue-reporting
 * service for the active community. Two actions, changing a member's role and removing a member,
 * report loading, then success or error, as Resource values. Observation starts in init, so
 * getChannel() returns an empty Channel until the first rebuild arrives.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.UsersWithRole
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.ChatRepository
import repositories.ServicesRepository
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.offline.extensions.watchChannelAsState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChannelInfoViewModel @Inject constructor(
    accountRepository: AccountRepository,
    private val serviceRepo: ServicesRepository,
    private val chatRepository: ChatRepository,
    chatClient: ChatClient,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null communities are skipped and equal consecutive ones dropped, so the service lookup below
     * reruns only when the community actually changes.
     */
    private val community = accountRepository.activeCommunityFlow.filterNotNull().distinctUntilChanged()

    /**
     * The screen must be opened with a "cid" argument; if it is missing, building the ViewModel
     * throws a NullPointerException.
     */
    private val cid = savedStateHandle.get<String>("cid")!!
    /**
     * The state is tied to viewModelScope and may be null at first, which is why observeChannel
     * filters out nulls.
     */
    private val channelState = chatClient.watchChannelAsState(cid, 0, viewModelScope)
    val currentUser = chatClient.getCurrentUser()

    /**
     * Held in Compose state so that composables reading getChannel() recompose after each
     * setChannel call.
     */
    private val channelHolder = mutableStateOf(Channel())
    fun getChannel() = channelHolder.value

    /**
     * switchMap drops the previous community's load once a new community arrives, so the service
     * always follows the latest community.
     */
    private val serviceResource = community.asLiveData(viewModelScope.coroutineContext).switchMap {
        serviceRepo.loadServiceByType(it.id, IxretecService.ISSUEREPORTING, false)
    }
    /**
     * Only the data is exposed, so observers cannot tell loading from error here.
     */
    val service = serviceResource.map { it.data }

    init {
        observeChannel()
    }

    private fun observeChannel() {
        viewModelScope.launch {
            // flatMapLatest cancels the combine built for an earlier state object when a newer one
            // arrives.
            channelState.filterNotNull().flatMapLatest {
                // rebuild the channel whenever its data (a new name), typing, watcher count or members change
                combine(it.channelData, it.typingState, it.watcherCount, it.members) { _, _, _, _ ->
                    it.toChannel()
                }
            }.collect { setChannel(it) }
        }
    }

    private fun setChannel(channel: Channel) {
        channelHolder.value = channel
    }

    /**
     * Cold flow: the request runs once for each collection. On failure, collectors see the
     * loading value and then an error.
     */
    fun editChannelRole(memberId: String, memberRole: ChannelRole) = flow {
        emit(Resource.loadingResource(Unit))
        try {
            chatRepository.editChannelRole(cid, EditChannelRoleRequest(listOf(UsersWithRole(memberId, memberRole))))
            emit(Resource.successResource(Unit))
        } catch (err: Throwable) {
            // Every failure, whatever its cause, is reported as NETWORK_ERROR with no message or
            // data.
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    /**
     * Unlike editChannelRole, this is a LiveData builder. The request starts when the LiveData
     * first gets an active observer, and it runs in viewModelScope's context.
     */
    fun removeMember(userId: String) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(Unit))
        try {
            chatRepository.editChannel(cid, EditChannelRequest(removeMembers = listOf(userId)))
            emit(Resource.successResource(Unit))
        } catch (err: Throwable) {
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }
}
