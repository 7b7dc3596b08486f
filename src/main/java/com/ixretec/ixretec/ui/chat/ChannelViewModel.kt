/*
 * Holds the state of one chat channel for a screen, keyed by the "cid" entry in the saved state.
 * At construction it starts watching that channel through the chat client. Each rebuilt Channel
 * first dismisses the channel's notifications and then replaces the Compose-observable value that
 * channel returns. Renaming goes through the repository instead and reports its progress as
 * LiveData of Resource values.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.offline.extensions.watchChannelAsState
import io.getstream.chat.android.client.ChatClient
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.client.models.Channel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import repositories.ChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChannelViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val chatClient: ChatClient,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Throws during construction if the arguments carry no "cid", so this screen must always be
     * opened with one.
     */
    private val chatId: String = savedStateHandle["cid"]!!
    /**
     * Tied to viewModelScope, so watching stops when the ViewModel is cleared.
     */
    private val chatState = chatClient.watchChannelAsState(chatId, 0, viewModelScope)
    /**
     * Until the first state arrives, readers get an empty Channel() rather than null.
     */
    private val channelState = mutableStateOf(Channel())
    val channel: Channel
        get() = channelState.value

    init {
        observeChannel()
    }

    private fun observeChannel() {
        viewModelScope.launch {
            // The watch can emit null before a state exists; filterNotNull waits for a real one,
            // and flatMapLatest drops the combine over an older state when a newer one arrives.
            chatState
                .filterNotNull()
                .flatMapLatest { state ->
                    // Rebuild the channel whenever its data or member count changes
                    combine(state.channelData, state.membersCount) { _, _ ->
                        state.toChannel()
                    }
                }
                .collect {
                    // Runs on every rebuild, so this channel's notifications keep being cleared
                    // for as long as it is watched.
                    chatClient.notificationHandler().dismissChannelNotifications(it.type, it.id)
                    setChannel(it)
                }
        }
    }

    private fun setChannel(channel: Channel) {
        channelState.value = channel
    }

    /**
     * Observers see loading first and success only after the edit returns; a failed edit ends
     * in an error.
     */
    fun editChannelName(name: String) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(Unit))

        try {
            chatRepository.editChannel(chatId, EditChannelRequest(name))
            emit(Resource.successResource(Unit))
        } catch (throwable: Throwable) {
            // Any failure, whatever its cause, is reported as a network error with no data.
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }
}
