package com.ixretec.ixretec.ui.messages

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import replies.ReplyViewModel
import repositories.AccountRepository
import repositories.ReplyRepository

/**
 * [ViewModel] for a tree of replies.
 */
@HiltViewModel
class NestedReplyViewModel @Inject internal constructor(
    private val nestedRepliesRepository: ReplyRepository,
    accountRepository: AccountRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ReplyViewModel {
    /**
     * The "replyId" entry must be in the saved state, or the `!!` throws while the view model is
     * built. filterNotNull holds back null emissions, so everything derived below sees only a
     * loaded reply, and distinctUntilChanged the table's writes that leave the reply as it was.
     */
    val replyFlow = nestedRepliesRepository.observeReply(savedStateHandle.get<String>("replyId")!!).filterNotNull().distinctUntilChanged()
    val accountFlow = accountRepository.accountFlow

    private val replyText = MutableLiveData<String?>(null)
    /**
     * combine emits only after both flows have emitted once. The result depends only on account
     * visibility, and a null account gives false.
     */
    private val shouldShowReplyPrivacy = accountFlow.combine(replyFlow) { a, _ -> a?.visibility == Account.Visibility.PRIVATE }.asLiveData(viewModelScope.coroutineContext)
    private val canPostReply = replyFlow.map { it.permissions.contains("replyowner.post.reply") }.asLiveData(viewModelScope.coroutineContext)
    private val repliesDisabled = liveData { emit(false) }
    private val hintResId = R.string.reply_max_length
    override val account = accountFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * flatMapLatest drops the previous paging flow whenever the reply changes, so pages always
     * belong to the latest reply.
     */
    private val replyActions = replyFlow.flatMapLatest { reply ->
        nestedRepliesRepository.getPagedNestedReplies(reply)
    }

    override fun isReplyListDisabled() = repliesDisabled

    override fun isReplyListEmpty() = canPostReply

    override val selectedReplyId get() = replyText

    override val replyMaxLength get() = hintResId

    override fun submitReply(text: String): LiveData<Resource<Reply>> {
        val reply = CreateReply(text)
        // This uses the same "replyId" key as replyFlow and throws if it is absent.
        return nestedRepliesRepository.saveNestedReply(savedStateHandle.get<String>("replyId")!!, reply)
    }

    override fun hasUnsavedText() = shouldShowReplyPrivacy

    override val replyResults get() = replyActions

    fun markReplyInteresting(reply: Reply?) = nestedRepliesRepository.markReplyInteresting(reply!!)

    fun unmarkReplyInteresting(reply: Reply?) = nestedRepliesRepository.unMarkReplyInteresting(reply!!)
}
