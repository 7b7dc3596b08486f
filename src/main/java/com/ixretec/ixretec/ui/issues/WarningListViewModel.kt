/*
 * Builds the warning list from the active community, a reload flag and user-editable filters,
 * reloading issues whenever any of the three changes. The three inputs are merged into one
 * WarningsQuery, and each new query replaces the previous repository stream. Issue types are
 * loaded separately for each distinct community. Writing to state or calling triggerReload is how
 * the UI drives a new load.
 */
package com.ixretec.ixretec.ui.issues

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import repositories.AccountRepository
import repositories.WarningsFilters
import repositories.WarningsQuery
import repositories.IssueRepository2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WarningListViewModel @Inject constructor(
    application: Application,
    private val issueRepo: IssueRepository2,
    accountRepository: AccountRepository,
): AndroidViewModel(application) {

    /**
     * Null communities are dropped so no query runs before one is known, and re-emitting the same
     * community does not restart loading.
     */
    private val communityFlow = accountRepository.activeCommunityFlow.filterNotNull().distinctUntilChanged()
    private val stateFlow = MutableStateFlow(WarningsFilters())

    private val reloadFlag = MutableStateFlow(false)

    /**
     * combine emits only after all three flows have emitted, so nothing loads until a community is
     * present.
     */
    private val queryFlow: Flow<WarningsQuery> = combine(communityFlow, reloadFlag, stateFlow) { community, reload, filters ->
        WarningsQuery(community.id, reload, filters)
    }

    /**
     * flatMapLatest cancels the stream of the previous query, so only results for the latest
     * community, reload and filters reach the UI.
     */
    private val issuesLiveData = queryFlow.flatMapLatest {
        issueRepo.getIssues(it.communityId, reload = it.reload, filters = it.filters).asFlow()
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * switchMap fetches issue types again only when a new community arrives.
     */
    private val issueTypesLiveData = communityFlow.asLiveData().switchMap {
        issueRepo.getIssueTypes(it.id)
    }

    /**
     * This is the same mutable flow the query reads, so assigning new filters here re-runs the
     * issue load.
     */
    val state: MutableStateFlow<WarningsFilters> get() = stateFlow
    val issues: LiveData<Resource<List<Issue>>>
        get() = issuesLiveData

    /**
     * Passing false is ignored; reloadFlag is only ever set to true in this class.
     */
    fun setReload(reload: Boolean) {
        if (reload) {
            reloadFlag.value = true
        }
    }

    /**
     * Refreshes the issues using the score of the first loaded issue as the upper bound.
     */
    fun updateFirstIssueScore() {
        // value stays null until the LiveData has emitted, and in that case nothing is refreshed.
        val issues = issuesLiveData.value?.data
        issues?.firstOrNull()?.also { issue ->
            state.value.copy(to = issue.score.toLong()).also {
                issueRepo.refreshIssues(issue.inGroupId, it)
            }
        }
    }

    fun triggerReload() {
        reloadFlag.value = true
    }
}
