/*
 * Base view model for message screens. It exposes account and active-community state as LiveData
 * collected from AccountRepository flows. It forwards message, reply and issue actions to their
 * repositories. Each action returns the repository's LiveData<Resource>, which the caller observes
 * for the outcome. Subclasses reach the message and account repositories through protected
 * getters.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.EventRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.ReplyRepository2

abstract class MessageViewModel2(
    messageRepo: MessageRepository,
    private val eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    private val issueRepository: IssueRepository2,
    private val repliesRepository: ReplyRepository2
) : ViewModel() {
    /**
     * Subclasses can read this property, but only this class may assign it, and nothing here
     * reassigns it after construction.
     */
    protected var messageRepository: MessageRepository = messageRepo
        private set

    protected var accountRepository: AccountRepository = accountRepository
        private set

    /**
     * Collection runs in viewModelScope's coroutine context, so it is tied to that scope's job.
     */
    val accountState: LiveData<Account?> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    val communityState: LiveData<CommunityEntity?> = this.accountRepository.activeCommunityFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * This property collects accountFlow separately from accountState, and account exposes it
     * read-only.
     */
    private val currentAccount: LiveData<Account?> = this.accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)

    val account: LiveData<Account?>
        get() = currentAccount

    /**
     * With a Void payload, the Resource carries only the request's outcome.
     */
    fun answerQuestion(msg: Question, answerId: Int): LiveData<Resource<Void>> = messageRepository.voteOnMessage(msg, answerId)

    /**
     * A null msgId throws NullPointerException at `!!` before the repository is called. The same
     * holds for the nullable arguments of the follow, unfollow and reply methods.
     */
    fun deleteMessageById(msgId: String?): LiveData<Resource<Void>> = messageRepository.deleteMessage(msgId!!)

    fun followMessage(msg: Message?): LiveData<Resource<Message>> = messageRepository.followMessage(msg!!)

    fun markInteresting(msg: Message): LiveData<Resource<Void>> = messageRepository.markInteresting(msg)

    fun markReplyInteresting(reply: Reply?): LiveData<Resource<Void>> = repliesRepository.markInteresting(reply!!)

    fun unmarkInteresting(msg: Message): LiveData<Resource<Void>> = messageRepository.unmarkInteresting(msg)

    fun unmarkReplyInteresting(reply: Reply?): LiveData<Resource<Void>> = repliesRepository.unmarkInteresting(reply!!)

    fun unfollowMessage(msg: Message?): LiveData<Resource<Message>> = messageRepository.unfollowMessage(msg!!)

    /**
     * Issue status changes go through IssueRepository2, not the message repository.
     */
    fun updateIssueStatus(issue: Issue, status: Status): LiveData<Resource<Void>> = issueRepository.updateStatus(issue, status)
}
