/*
 * Backs the screen for viewing one issue and its replies, building on the shared message view
 * model. The issue is reloaded whenever the base class's message query changes, and each new issue
 * resource then drives the service lookup, the permission flags and the visibility check. Replies
 * come from a flow keyed by the selected tab and the message id, switching between the public
 * paged source and the internal source. The same tab value also decides where submitted text goes,
 * so the message id must be set before a reply is submitted.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.RateIssue
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.messages.MessageViewModel
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import auth.IssuePermissions
import repositories.AccountRepository
import repositories.EventRepository
import repositories.InternalReplyRepository
import repositories.IssueRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.ReplyRepository2
import repositories.ServicesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ViewIssueViewModel @Inject constructor(
        messageRepo: MessageRepository,
        eventsRepository: EventRepository,
        accountRepository: AccountRepository,
        issueRepository: IssueRepository2,
        savedStateHandle: SavedStateHandle,
        private val repliesRepository: ReplyRepository2,
        private val internalRepliesRepository: InternalReplyRepository,
        private val issueReportingRepository: IssueRepository,
        private val serviceRepository: ServicesRepository,
) : MessageViewModel<IssueV2>(
        messageRepo,
        eventsRepository,
        accountRepository,
        issueRepository,
        savedStateHandle,
        repliesRepository
) {

    //region IssueReplies
    val issue: LiveData<Resource<IssueV2>> =
            msgQuery.distinctUntilChanged().asLiveData().switchMap { q ->
                this.issueReportingRepository.getIssue(q.msgId, q.reload)
            }

    // LiveData
    val service: LiveData<Service?> = issue.switchMap { i ->
        val s = i.data?.let { this.serviceRepository.loadServiceByType(it.inGroupId, IxretecService.ISSUEREPORTING, false) }
                ?: ValueLiveData.empty()
        // No issue data yet maps to an empty source, whose null gives no service.
        s.map { r: Resource<Service>? -> r?.data }
    }

    /**
     * Keeps only status-change transitions, and only when the issue grants the status edit
     * permission; while the issue data is still null or the permission is absent the list is
     * empty.
     */
    private val workflowTransitions: LiveData<List<WorkflowTransition>> = issue.map {
        val data = it.data
        if (data != null && data.permissions?.contains("request_forms.submission.status.edit") == true) {
            data.transitions.filter { t -> t.isStatusChange }
        } else {
            listOf()
        }
    }

    /**
     * Evaluates to false when either the issue data or its permission list is null, so internal
     * replies stay hidden while loading.
     */
    val canViewInternalReplies = issue.map {
        it.data?.permissions?.contains("replyowner.get.replies.internal") ?: false
    }

    /**
     * Stays false until both the account and the issue data are present; the service may still be
     * null and is passed through to the permission check as is.
     */
    private val canReply: LiveData<Boolean> = MessageViewModel.TripleSourceMediator(account, issue, service) { account: Account?, resource: Resource<IssueV2>?, service: Service? ->
        val data = resource?.data
        if (data == null || account == null) false else {
            IssuePermissions.isActionPermitted(IssueAction.REPLY, service, account, data)
        }
    }

    /**
     * Starts on ACTIVITY; each change re-runs the reply query and also redirects where submitReply
     * sends text.
     */
    val selectedTab: MutableStateFlow<ReplyTab> = MutableStateFlow(ReplyTab.ACTIVITY)

    private val replyListDisabled = MutableLiveData(false)

    /**
     * True only when the issue's category is public while the account is private, e.g. a public
     * category with a private account gives true; missing account or issue data gives false.
     */
    private val visibilityMismatch = MessagesViewModel.CombinedLiveData(account, issue) { account: Account?, resource: Resource<IssueV2>? ->
        val issue = resource?.data
        if (issue == null || account == null) {
            false
        } else {
            issue.category.visibility == IssueCategory.Visibility.PUBLIC && account.visibility == Account.Visibility.PRIVATE
        }
    }

    /**
     * Emits nothing until the message id is non-null, then a new query on every change of either
     * the tab or the id.
     */
    private val replyQuery: Flow<ReplyQuery> = combine(
            this.selectedTab,
            this.messageId.filterNotNull()
    ) { tab, id -> ReplyQuery(tab, id) }

    /**
     * flatMapLatest drops the previous source when the tab or id changes, and cachedIn shares the
     * loaded pages within viewModelScope so collectors do not restart loading.
     */
    private val replies = replyQuery.flatMapLatest { q ->
        if (q.tab == ReplyTab.ACTIVITY) {
            this.repliesRepository.pagedReplies(q.issueId)
        } else {
            this.internalRepliesRepository.loadReplies(q.issueId)
        }
    }.cachedIn(viewModelScope)

    /**
     *  Refreshes the issue with the supplied [messageID] when [reload] is set
     */
    fun reloadReplies(messageID: String, reload: Boolean) {
        // With reload false the call does nothing; a refresh reaches observers through the
        // repository rather than a return value.
        if (reload) {
            this.issueReportingRepository.refreshIssue(messageID)
        }
    }

    /**
     *  Submits a rating for an issue
     */
    fun rateIssue(issue: IssueV2, rating: Int): LiveData<Resource<RateIssue>> = this.issueReportingRepository.rateIssue(issue, rating)
    //endregion

    //region Implement MessageViewModel
    override fun isReplyListEmpty(): LiveData<Boolean> = this.canReply

    override fun isReplyListDisabled(): LiveData<Boolean> = this.replyListDisabled

    override val replyMaxLength: Int = R.string.issue_reply_max_chars

    override fun submitReply(text: String): LiveData<Resource<Reply>> {
        val reply = CreateReply(text)
        // Any tab other than ACTIVITY saves to the internal replies; both branches require
        // messageId to be set, since the non-null assertion throws otherwise.
        return when (this.selectedTab.value) {
            ReplyTab.ACTIVITY -> this.repliesRepository.createReply(this.messageId.value!!, reply)
            else -> this.internalRepliesRepository.saveReply(this.messageId.value!!, reply) as LiveData<Resource<Reply>>
        }
    }

    override fun hasUnsavedText(): LiveData<Boolean> = this.visibilityMismatch

    /**
     * Exposes the tab-switched, cached reply flow to the base class's reply list.
     */
    override val replyResults: Flow<PagingData<Reply>> = this.replies
    //endregion
}
