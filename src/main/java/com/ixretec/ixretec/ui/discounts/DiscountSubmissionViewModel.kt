/*
 * Backs a screen showing one discount submission and its reply thread. The submission id comes
 * from the saved state under "discountId". The repository flow for that id feeds a LiveData, and
 * the permissions, the status transitions and the cancel transition are all derived from it.
 * Replies are paged from the same flow, and refreshSubmission emits a loading resource before the
 * refreshed result.
 */
package com.ixretec.ixretec.ui.discounts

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
import androidx.paging.cachedIn
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.repositories.DiscountsRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import replies.ReplyViewModel
import repositories.AccountRepository
import repositories.ReplyRepository2

@HiltViewModel
class DiscountSubmissionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    repliesRepository: ReplyRepository2,
    private val discountsRepository: DiscountsRepository
) : ViewModel(), ReplyViewModel {

    private val repliesRepository = repliesRepository

    /**
     * The !! throws if the saved state has no "discountId", so this screen must always be opened
     * with that argument.
     */
    private val submissionFlow = discountsRepository.getSubmission(savedStateHandle.get<String>("discountId")!!)
    /**
     * Null emissions are dropped, so this and every value mapped from it stays unset until the
     * first loaded submission arrives.
     */
    private val submission = submissionFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    private val permissions = submission.map { it.permissions }
    // Status transitions are only offered to users who may edit the discount
    private val transitions = submission.map {
        if (!it.permissions.contains("discount.discount.edit")) {
            emptyList<WorkflowTransition>()
        } else {
            // Even for editors, only the transitions flagged isStatusChange are kept and all
            // others are dropped.
            it.transitions.filter { it.isStatusChange }
        }
    }
    private val cancelTransition = submission.map {
        // This is null when the submission has no transition with id "cancel"; unlike the list
        // above, it does not check the edit permission.
        it.transitions.firstOrNull { it.id == "cancel" }
    }
    override val account = accountRepository.accountFlow.asLiveData()
    private val loading = MutableLiveData(false)

    override fun isReplyListDisabled() = loading
    override fun isReplyListEmpty() = permissions.map {
        it.contains("replyowner.post.reply")
    }

    override val replyMaxLength = R.string.lbl_submission_reply
    private val replyText = MutableLiveData<String?>(null)

    override val selectedReplyId get() = replyText
    override fun submitReply(text: String): LiveData<Resource<Reply>> {
        // The current value is read once, so a reply sent before any submission has loaded returns
        // ValueLiveData.empty() and nothing is saved.
        return submission.value?.let {
            discountsRepository.saveReply(it.id, CreateReply(text))
        } ?: ValueLiveData.empty()
    }

    private val sending = MutableLiveData(false)

    override fun hasUnsavedText() = sending
    override val replyResults = submissionFlow
        .filterNotNull()
        .flatMapLatest {
            discountsRepository.getReplies(it.id)
        }
        .cachedIn(viewModelScope)

    fun editReply(reply: Reply?): LiveData<Resource<Void>> {
        return repliesRepository.unmarkInteresting(reply!!)
    }

    fun removeReply(reply: Reply?): LiveData<Resource<Void>> {
        return repliesRepository.markInteresting(reply!!)
    }

    fun getSubmission() = submission

    fun refreshSubmission(submissionId: String) = liveData {
        // Emitting loading first lets observers show progress while the repository call suspends,
        // before its result is emitted.
        emit(Resource.loadingResource(null))
        emit(discountsRepository.refreshSubmission(submissionId))
    }
}
