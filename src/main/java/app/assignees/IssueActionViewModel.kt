/*
 * Drives an issue's action screen: an issue id feeds LiveData that loads the issue and then the
 * issue-reporting service of the issue's group. That service and the issue's current assignees are
 * turned into flows and combined, so a paged member search restarts whenever either changes. A
 * separate state flow holds the assignees picked in the UI, keyed by id, and saveAssignees sends
 * it to the repository. The upload, attach and save calls read the loaded issue directly, so
 * setIssueId must have been called and the issue loaded before they run.
 */
package app.assignees

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import repositories.IssueRepository
import repositories.MembersRepository
import repositories.ReplyRepository2
import repositories.ServicesRepository

@HiltViewModel
class IssueActionViewModel @Inject constructor(
    private val issueRepo: IssueRepository,
    private val serviceRepo: ServicesRepository,
    private val membersRepo: MembersRepository,
    private val replyRepo: ReplyRepository2
) : ViewModel() {

    private val issueIdInput = MutableLiveData<String>()

    /**
     * switchMap drops the load for the previous id as soon as a new id arrives.
     */
    val issue = issueIdInput.switchMap {
        issueRepo.getIssue(it, false)
    }

    private val service = issue.switchMap {
        it.data?.let { data ->
            serviceRepo.loadServiceByType(
                communityId = data.inGroupId,
                serviceType = IxretecService.ISSUEREPORTING,
                reload = false
            )
        } ?: ValueLiveData.empty()
    }

    private var serviceFlow: Flow<Service?> =
        // Before the issue has loaded, the empty source gives null: no service yet.
        service.map { r: Resource<Service>? -> r?.data }.asFlow().distinctUntilChanged()

    /**
     * Each current assignee becomes a search holder whose account copy has the assignee's company
     * as its only and active company. The result stays null until the issue data arrives.
     */
    private val searchResults = issue.asFlow().map {
        it.data?.assignees?.map {
            SearchResultHolder(
                it.account.id,
                null,
                "account",
                it.account.copy(
                activeCompany = it.company.id,
                companies = listOf(it.company)
            ))
        }
    }.distinctUntilChanged()
    private data class AssigneeQuery(
        val existingAssignees: List<SearchResultHolder<Account>>? = null,
        val service: Service? = null
    )

    private val assigneeQuery: Flow<AssigneeQuery> =
        combine(serviceFlow, searchResults) { service, existingAssignees ->
            AssigneeQuery(existingAssignees, service)
    }

    /**
     * flatMapLatest cancels the running search when the query changes. Until both the service and
     * the assignee list are known, an empty page is shown. cachedIn shares the paged data in
     * viewModelScope, so new collectors reuse it instead of searching again.
     */
    val assignees =
        assigneeQuery.flatMapLatest { query ->
            if (query.service == null || query.existingAssignees == null) {
                flowOf(PagingData.empty())
            } else {
                // The service was loaded with type ISSUEREPORTING, so its config is cast to
                // IssueReportingConfig.
                val config = query.service.config as IssueReportingConfig
                membersRepo.searchMembers(
                query = MembersRepository.MemberListQuery(
                    communityId = query.service.communityId,
                    type = SearchResponseType.ACCOUNTS,
                    // Limit the search to the service's assignee group
                    query = mapOf(
                        "wg" to (config.assigneeGroup?.id ?: "")
                    ),
                    loggedIn = true,
                    initialItems = query.existingAssignees
                )
                )
            }
        }
        .cachedIn(viewModelScope)

    fun createReply(issueId: String, text: String): LiveData<Resource<Reply>> {
        val reply = CreateReply(
            content = text
        )
        return replyRepo.createReply(issueId, reply)
    }

    /**
     * Keyed by item id, so adding the same person twice replaces the entry instead of duplicating
     * it.
     */
    val selectedAssignees = MutableStateFlow<Map<String, ProfileListItem>>(mapOf())

    fun addAssignee(item: ProfileListItem) {
        // += builds a new map and assigns it, which is what makes the StateFlow emit. Mutating the
        // old map in place would not notify collectors.
        selectedAssignees.value += (item.id to item)
    }

    fun uploadFiles(files: List<File>): LiveData<Resource<Void>> {
        // The !! calls throw NullPointerException if the issue or its data has not loaded yet.
        return issueRepo.addAttachments(issue.value!!.data!!, files)
    }

    fun attachFiles(files: List<File>): LiveData<Resource<Void>> {
        return issueRepo.addInternalAttachments(issue.value!!.data!!, files)
    }

    fun saveAssignees(): LiveData<Resource<Void>> {
        // Only ids are sent: each selected item becomes an account id and company id pair.
        return issueRepo.editAssignees(issue.value!!.data!!, selectedAssignees.value.values.map {
            EditAssignee(
                fromAccountId = it.id,
                fromCompanyId = it.companyId
            )
        })
    }

    fun setIssueId(issueId: String) {
        // Reassigning the same id is skipped, so observers of issue do not reload it.
        if (issueIdInput.value == null || issueIdInput.value != issueId)
            issueIdInput.value = issueId
    }

    /**
     * Replaces the whole selection. If two assignees share an id, put keeps the last one.
     */
    fun setAssignees(assignees: List<Assignee>) {
        val items = assignees.map {
            ProfileListItem.createFromAccount(it.account, it.company)
        }
        selectedAssignees.value = buildMap {
            for (item in items) put(item.id, item)
        }
    }

    fun removeAssignee(item: ProfileListItem) {
        // Removing an id that is not present yields an equal map, and StateFlow does not emit
        // equal values.
        selectedAssignees.value -= item.id
    }
}
