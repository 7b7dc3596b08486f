/*
 * Holds the current group query in a state flow whose null start value is filtered out, so nothing
 * loads until updateQuery is first called. Each new query drives four results: the group itself
 * through a LiveData switchMap to the repository, and paged member searches for companies,
 * households and accounts, each filtered by the quicklist id under the wg key. flatMapLatest
 * cancels the previous search when the query changes, and cachedIn keeps loaded pages in
 * viewModelScope for new collectors.
 */
package com.ixretec.ixretec.ui.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.MembersRepository

@HiltViewModel
class GroupViewModel @Inject constructor(
    private val memberRepo: MembersRepository
): ViewModel() {

    private val searchQuery = MutableStateFlow<GroupQuery?>(null)
    private val searchQueryFlow = searchQuery.filterNotNull()

    /**
     * switchMap drops the previous query's group LiveData, and the query's reload flag becomes the
     * repository's force flag.
     */
    val groupResult: LiveData<Resource<QuickList>> = searchQueryFlow
        .asLiveData(viewModelScope.coroutineContext)
        .switchMap {
            memberRepo.getGroup(
                communityId = it.communityId,
                groupId = it.quicklistId,
                force = it.reload
            )
        }


    val companyResults: Flow<PagingData<ProfileListItem>> = searchQueryFlow
        .flatMapLatest {
            memberRepo.searchMembers(MembersRepository.MemberListQuery(
                communityId = it.communityId,
                type = SearchResponseType.COMPANIES,
                query = mapOf("wg" to it.quicklistId)
            ))
        }
        .cachedIn(viewModelScope)

    val householdResults: Flow<PagingData<ProfileListItem>> = searchQueryFlow
        .flatMapLatest {
            memberRepo.searchMembers(MembersRepository.MemberListQuery(
                communityId = it.communityId,
                type = SearchResponseType.HOUSEHOLD,
                query = mapOf("wg" to it.quicklistId)
            ))
        }
        .cachedIn(viewModelScope)

    val accountResults: Flow<PagingData<ProfileListItem>> = searchQueryFlow
        .flatMapLatest {
            memberRepo.searchMembers(MembersRepository.MemberListQuery(
                communityId = it.communityId,
                type = SearchResponseType.ACCOUNTS,
                query = mapOf("wg" to it.quicklistId)
            ))
        }
        .cachedIn(viewModelScope)



    /**
     * A state flow ignores a value equal to its current one, so repeating the same ids and reload
     * flag emits nothing and triggers no reload.
     */
    fun updateQuery(communityId: String, quicklistId: String, reload: Boolean) {
        searchQuery.value = GroupQuery(
            communityId = communityId,
            quicklistId = quicklistId,
            reload = reload
        )
    }
}
