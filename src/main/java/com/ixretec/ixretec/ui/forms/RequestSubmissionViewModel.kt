/*
 * Loads one request submission, whose id must be in the saved state under submissionId, and
 * exposes it to the screen along with values derived from it. The repository's submission flow,
 * with nulls dropped, becomes a LiveData. Permissions, status transitions and the cancel
 * transition are mapped from that LiveData. Paged replies follow the same flow. Through
 * ReplyViewModel, the shared reply UI reads the account, paging, selection and submit actions from
 * here.
 */
package com.ixretec.ixretec.ui.forms

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import replies.ReplyViewModel
import repositories.AccountRepository
import repositories.ReplyRepository2
import repositories.RequestFormsRepository

@HiltViewModel
class RequestSubmissionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    private val repliesRepository: ReplyRepository2,
    private val formsRepo: RequestFormsRepository
): ViewModel(), ReplyViewModel {

    /**
     * The !! throws if submissionId is absent, so the screen must be opened with that argument.
     * The view model follows that one id for its lifetime.
     */
    private val _submission = formsRepo.getSubmission(savedStateHandle.get<String>("submissionId")!!)
    /**
     * Because nulls are filtered, observers receive nothing until the repository emits a
     * submission.
     */
    val submission: LiveData<RequestSubmission> = _submission.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val permissions: LiveData<List<String>> = submission.map {
        it.permissions
    }

    /**
     * Without the status edit permission the list is empty. Otherwise only transitions flagged as
     * status changes remain, so three transitions with one flagged yield a one-item list.
     */
    val statusTransitions: LiveData<List<WorkflowTransition>> = submission.map { submission ->
        if (submission.permissions.contains("request_forms.submission.status.edit").not()) {
            emptyList()
        } else {
            submission.transitions.filter { it.isStatusChange }
        }
    }

    /**
     * The result is null when no transition has the id cancel, and the first one is used if
     * several match.
     */
    val cancelTransition: LiveData<WorkflowTransition?> = submission.map { it.transitions.firstOrNull { it.id == "cancel" } }

    fun removeReply(reply: Reply?): LiveData<Resource<Void>> {
        return repliesRepository.markInteresting(reply!!)
    }

    fun archiveReply(reply: Reply?): LiveData<Resource<Void>> {
        return repliesRepository.unmarkInteresting(reply!!)
    }

    /**
     * Emits a loading value first so observers can show progress, then the repository's result.
     * The block runs once the returned LiveData gains an observer.
     */
    fun refreshSubmission(submissionId: String): LiveData<Resource<RequestSubmission>> = liveData {
        emit(Resource.loadingResource(null))
        emit(formsRepo.refreshSubmission(submissionId))
    }

    override val account: LiveData<Account?> = accountRepository.accountFlow.asLiveData()

    /**
     * Each call returns a new LiveData fixed at false.
     */
    override fun isReplyListDisabled(): LiveData<Boolean> = MutableLiveData(false)

    override fun isReplyListEmpty(): LiveData<Boolean> = permissions.map {
        it.contains("request_forms.submission.reply")
    }

    /**
     * flatMapLatest drops the previous replies stream whenever a new submission arrives. cachedIn
     * shares the loaded pages among collectors for as long as viewModelScope lives.
     */
    override val replyResults: Flow<PagingData<Reply>> = _submission.filterNotNull().flatMapLatest {
        formsRepo.getReplies(it.id)
    }.cachedIn(viewModelScope)

    /**
     * Mutable so the selection can be changed from outside, and it starts with nothing selected.
     */
    override val selectedReplyId: MutableLiveData<String?> = MutableLiveData(null)

    override fun hasUnsavedText(): LiveData<Boolean> = MutableLiveData(false)

    override val replyMaxLength: Int =
        R.string.your_reply_is_suggested_to_be_less_than_10_000_characters_it_may_be_truncated_on_the_front_end_as_it_is_too_long


    /**
     * Only the submission's current value is used. If none has loaded yet, no reply is saved and
     * an empty LiveData is returned.
     */
    override fun submitReply(text: String): LiveData<Resource<Reply>> = submission.value?.let { submission ->
        formsRepo.saveReply(submission.id, CreateReply(text))
    } ?: ValueLiveData.empty()

    private val companyName: String? = submission.value?.company?.name


}
