/*
 * Supplies the issue-reporting screen with the active community's service, the create permission,
 * the saved issue filters and two paged issue lists. The filters live in the DataStore.
 * applyFilters writes them, and the new value flows back through filters into the query that both
 * lists are built from. Changing the community or any filter therefore reloads both lists.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.IssueQuery
import repositories.IssueRepository
import repositories.ServicesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IssueReportingViewModel @Inject constructor(
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository,
    private val dataStore: DataStore<UserPreferences>
) : ViewModel() {

    private val communities = accountRepository.activeCommunityFlow.filterNotNull()

    /**
     * Collection starts at once, and a default IssueFilters() is shown until the DataStore
     * delivers its stored value.
     */
    val filters: StateFlow<IssueFilters> = dataStore.data
        .map { it.issueFilters }
        .stateIn(viewModelScope, SharingStarted.Eagerly, IssueFilters())

    val activeFilterCount: LiveData<Int> = filters
        .map { it.activeCount }
        .asLiveData(viewModelScope.coroutineContext)

    var account: LiveData<Account?> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
        private set

    /**
     * Emits only after a non-null community has arrived. distinctUntilChanged drops repeated
     * pairs, so an unchanged community and filter set does not start a new paging load.
     */
    private val issueQuery: Flow<IssueQuery> = communities
        .combine(filters) { community, filters ->
            IssueQuery(community.id, filters)
        }
        .distinctUntilChanged()

    /**
     * Each community emission replaces the previous service request with a new loadServiceByType
     * call for that community's id.
     */
    val service: LiveData<Resource<Service>> = communities.asLiveData(viewModelScope.coroutineContext)
        .switchMap { input ->
            serviceRepo.loadServiceByType(input.id, IxretecService.ISSUEREPORTING, false)
        }

    /**
     * False whenever the resource has no data or its permissions lack "issue.create".
     */
    val canCreateIssue: LiveData<Boolean> = service
        .map { it.data?.permissions?.contains("issue.create") ?: false }

    /**
     * flatMapLatest drops the previous pager when the query changes. Here myIssues is forced to
     * false whatever the user chose, while filteredIssues forces it to true. cachedIn keeps the
     * loaded pages for as long as the ViewModel lives.
     */
    val issues = issueQuery
        .flatMapLatest { issueQuery ->
            issueRepo.getPagedIssues(
                issueQuery.copy(filters = issueQuery.filters.copy(myIssues = false))
            )
        }.cachedIn(viewModelScope)

    val filteredIssues = issueQuery
        .flatMapLatest { issueQuery ->
            issueRepo.getPagedIssues(
                issueQuery.copy(filters = issueQuery.filters.copy(myIssues = true))
            )
        }.cachedIn(viewModelScope)

    /**
     * Does not set filters directly; the written value reaches filters, and then both lists, only
     * once the DataStore emits it.
     */
    fun applyFilters(filters: IssueFilters) {
        viewModelScope.launch {
            dataStore.updateData { it.copy(issueFilters = filters) }
        }
    }
}
