/*
 * Holds one reply, chosen by the "replyId" entry in the saved state, and deletes it through the
 * repository its owner id selects. The id flow feeds replyState, which mirrors the latest observed
 * reply. deleteReply reads that current value, so deletion works only after the reply has loaded.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import repositories.ReplyRepository
import repositories.ReplyRepository2
import repositories.RequestFormsRepository

@HiltViewModel
class ReplyDeleteViewModel @Inject constructor(
    private val repliesRepository: ReplyRepository2,
    private val formsRepo: RequestFormsRepository,
    private val discountRepo: DiscountsRepository,
    private val nestedRepliesRepository: ReplyRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val replyIdState = savedStateHandle.getStateFlow<String?>("replyId", null)

    /**
     * flatMapLatest drops the previous observation when the id changes. A null id maps to an empty
     * flow, so the state keeps its last value, which is null at start. Eagerly starts collecting
     * at once in viewModelScope.
     */
    val replyState: StateFlow<Reply?> = replyIdState
        .flatMapLatest { replyId ->
            replyId?.let(nestedRepliesRepository::observeReply) ?: flowOf<Reply>()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val companyName: Flow<String?> = replyState.map { reply -> reply?.company?.name }

    fun deleteReply(): LiveData<out Resource<*>> {
        // Both non-null assertions throw if no reply has loaded yet or if the reply has no owner
        // id.
        val reply = replyState.value!!
        val ownerId = reply.ownerId!!
        // The owner id prefix tells which repository the reply belongs to
        return when {
            ownerId.startsWith("63") -> formsRepo.deleteReply(ownerId, reply.id)
            ownerId.startsWith("56") -> discountRepo.deleteReply(ownerId, reply.id)
            ownerId.startsWith("16") -> nestedRepliesRepository.deleteNestedReply(ownerId, reply.id)
            else -> repliesRepository.deleteReply(ownerId, reply.id)
        }
    }
}
