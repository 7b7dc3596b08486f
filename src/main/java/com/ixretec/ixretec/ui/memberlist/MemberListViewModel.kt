/*
 * Derives all member-list state from the active community, restarting the list flows whenever the
 * community changes. Paged lists are cached in viewModelScope so a re-collecting screen reuses the
 * loaded pages. Search runs only after setSearchQuery supplies non-empty text, and refresh reloads
 * the community before updating its favorite groups.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.SearchResponseType
import repositories.AccountRepository
import repositories.IssueRepository2
import repositories.MembersRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MemberListViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val membersRepository: MembersRepository,
    private val issueRepo: IssueRepository2
) : ViewModel() {

    /**
     * Flows built on this wait until an active community exists, since null values are dropped.
     */
    private val community = accountRepository.activeCommunityFlow
        .filterNotNull()

    val memberPageTypes = community
        .map { it.communityMetaData.memberPageTypes }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Companies and households use the same repository call and differ only in the response type.
     */
    val companies = community.flatMapLatest {
        membersRepository.getCompanyMembers(
            it.id,
            SearchResponseType.COMPANIES
        )
    }.cachedIn(viewModelScope)

    val households = community.flatMapLatest {
        membersRepository.getCompanyMembers(
            it.id,
            SearchResponseType.HOUSEHOLD
        )
    }.cachedIn(viewModelScope)

    val members = community.flatMapLatest {
        membersRepository.getAccountMembers(it.id)
    }.cachedIn(viewModelScope)

    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * Emits when either the community or the text changes, and drops a query equal to the previous
     * one so the search is not restarted.
     */
    private var query = combine(community, searchQuery) { community, query ->
        MembersRepository.MemberListQuery(
            communityId = community.id,
            type = SearchResponseType.BOTH,
            query = query?.let {
                // A null search text gives a null map rather than an entry for q.
                mapOf("q" to query)
            }
        )
    }.distinctUntilChanged()

    private val loading = MutableStateFlow(true)

    // Only search when a non-empty query is set
    private val searchQueryFilter = query.filter {
         // null or "" fails and "ab" passes, so clearing the text leaves searchResults on the last
         // non-empty search.
         it.query?.get(
             "q"
         )?.isNotEmpty() ?: false
    }

    /**
     * A new query cancels the search still running for the previous one.
     */
    val searchResults = searchQueryFilter.flatMapLatest {
            membersRepository.searchMembers(
                it
            )
        }.cachedIn(viewModelScope)

    val quickLists = community.flatMapLatest {
        membersRepository.getGroupsFlow(it.id)
    }

    fun refresh() {
        viewModelScope.launch {
            // If no community comes back, the favorite groups are left unchanged.
            accountRepository.fetchActiveCommunity()?.let { community ->
                membersRepository.updateFavoriteGroups(community.id)
            }
        }
    }

    fun setSearchQuery(name: String) {
        searchQuery.value = name
    }
}
