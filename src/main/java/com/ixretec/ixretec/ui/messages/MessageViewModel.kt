/*
 * Builds a message screen's state from the "messageId" entry of the saved state: a query flow that
 * pairs the id with a loading flag, and a paged, cached stream of that message's replies.
 * showLoading and hideLoading set the flag, which re-emits the query for the current id. Replies
 * are submitted against the current id through the replies repository. switchCompany reports an
 * active-company change as a LiveData of resources, and TripleSourceMediator merges three LiveData
 * sources into one combined value.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import replies.ReplyViewModel
import repositories.AccountRepository
import repositories.EventRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.ReplyRepository2

abstract class MessageViewModel<MsgType : Message>(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository2,
    savedStateHandle: SavedStateHandle,
    private val repliesRepository: ReplyRepository2
) : MessageViewModel2(messageRepo, eventsRepository, accountRepository, issueRepository, repliesRepository), ReplyViewModel {

    /**
     * Started eagerly with null as its initial value, so value can be read synchronously, as
     * submitReply does, and stays null until the saved state holds an id.
     */
    protected val messageId = savedStateHandle.getLiveData<String?>("messageId").asFlow().stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * No query is emitted until an id exists; afterwards each change of id or flag emits, e.g. id
     * "a" then showLoading() gives ViewMessageQuery("a", true).
     */
    protected val msgQuery = messageId.filterNotNull().combine(loading) { id, reload ->
        ViewMessageQuery(id, reload)
    }

    /**
     * flatMapLatest drops the paging stream of a previous id when the id changes; cachedIn keeps
     * loaded pages for new collectors while the view model lives.
     */
    private val replies = messageId.filterNotNull().flatMapLatest { id ->
        repliesRepository.pagedReplies(id)
    }.cachedIn(viewModelScope)

    private val draftText = MutableLiveData<String?>(null)

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * The loading resource is emitted first, then success, or an error when the switch fails.
     */
    fun switchCompany(company: String): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(Unit))
        // Any Throwable, whatever its cause, becomes a NETWORK_ERROR resource with no data.
        try {
            accountRepository.selectActiveCompany(company)
            emit(Resource.successResource(Unit))
        } catch (e: Throwable) {
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    data class ViewMessageQuery(val msgId: String, val reload: Boolean)

    // Emits the combination of the latest values of three sources; adding or removing sources afterwards is not supported.
    class TripleSourceMediator<L1, L2, L3, S>(
        source1: LiveData<L1>,
        source2: LiveData<L2>,
        source3: LiveData<L3>,
        private val combine: Function3<L1, L2, L3, S>
    ) : MediatorLiveData<S>() {

        /**
         * Each latest value stays null until its source first emits.
         */
        private var latest1: L1? = null
        private var latest2: L2? = null
        private var latest3: L3? = null

        init {
            // Calls super because this class's own addSource override throws. Each observer
            // recomputes from all three latest values, so combine runs even before the other
            // sources have emitted and then receives their nulls through unchecked casts.
            super.addSource(source1, Observer<L1> { l1 ->
                latest1 = l1
                value = combine(latest1 as L1, latest2 as L2, latest3 as L3)
            })
            super.addSource(source2, Observer<L2> { l2 ->
                latest2 = l2
                value = combine(
                    latest1 as L1,
                    latest2 as L2,
                    latest3 as L3
                )
            })
            super.addSource(source3, Observer<L3> { l3 ->
                latest3 = l3
                value = combine(
                    latest1 as L1,
                    latest2 as L2,
                    latest3 as L3
                )
            })
        }

        /**
         * Stops outside callers from changing the fixed set of three sources.
         */
        override fun <T> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
            throw UnsupportedOperationException()
        }

        override fun <T> removeSource(toRemote: LiveData<T>) {
            throw UnsupportedOperationException()
        }
    }

    override val selectedReplyId: MutableLiveData<String?> get() = draftText

    /**
     * Requires messageId to hold a value when called; if it is still null, !! throws
     * NullPointerException.
     */
    override fun submitReply(text: String) =
        repliesRepository.createReply(messageId.value!!, CreateReply(text))

    override val replyResults: Flow<PagingData<Reply>> get() = replies
}
