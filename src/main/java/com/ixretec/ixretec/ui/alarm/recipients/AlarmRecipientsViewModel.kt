/*
 * Builds the state for the alarm-recipients screen from the active session. The session's
 * community id and a reload flag form a context, and each new context restarts the loading of the
 * alarm service config, the recipient lists, the member paging and the search. Companies the user
 * adds or removes are held in two pending lists until saveRecipients sends them, and cancel
 * discards them.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixretec.ixretec.api.model.AlarmConfig
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessagesViewModel.CombinedLiveData
import repositories.AccountRepository
import repositories.AlarmRecipientsRepository
import repositories.MembersRepository
import repositories.MembersRepository.MemberListQuery
import repositories.ServicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AlarmRecipientsViewModel @Inject constructor(
    private val recipientsRepository: AlarmRecipientsRepository,
    private val accountRepository: AccountRepository,
    membersRepository: MembersRepository,
    serviceRepository: ServicesRepository
) : ViewModel() {

    data class RecipientsContext(
        val communityId: String,
        val reload: Boolean
    )

    data class SearchRecipientsQuery(
        val communityId: String,
        val query: String?,
    )

    private val reloadState = MutableStateFlow(false)
    private val queryState = MutableStateFlow<String?>(null)

    private val sessionFlow = accountRepository.activeStateFlow

    /**
     * Emits a context only when the session has a community id, because filterNotNull drops
     * sessions without one. A change to either the reload flag or the session emits a new context.
     */
    private val contextFlow = combine(
        reloadState,
        sessionFlow
    ) { reload, session ->
        session?.environment?.communityId?.let { communityId ->
            RecipientsContext(communityId, reload)
        }
    }.filterNotNull()

    /**
     * This LiveData copy feeds the switchMap loaders below, so each new context swaps them to
     * fresh sources.
     */
    private val contextData = contextFlow.asLiveData(viewModelScope.coroutineContext)

    private val serviceResource = contextData.switchMap {
        serviceRepository.loadServiceByType(it.communityId, IxretecService.ALARM, false)
    }

    val canConfigureRecipients = serviceResource.map {
        // Missing resource data or a missing config yields false, so configuration stays disabled
        // until the config has loaded.
        val config = it.data?.config as AlarmConfig?
        config?.canConfigureRecipients ?: false
    }

    val companiesResource = contextData.switchMap {
        recipientsRepository.getCommunityRecipients(it.communityId, it.reload)
    }

    val refreshResource = contextData.switchMap {
        recipientsRepository.loadRecipients(it.reload)
    }

    val companiesLive = recipientsRepository.recipients

    /**
     * flatMapLatest drops the previous community's paging when the context changes. cachedIn keeps
     * loaded pages within viewModelScope so that new collectors reuse them.
     */
    val allMembers = contextFlow.flatMapLatest { context ->
        membersRepository.getCompanies(context.communityId)
    }.map { companies ->
        companies.map {
            AlarmRecipientCompany(it.company)
        }
    }.cachedIn(viewModelScope)

    private val searchQuery = combine(contextFlow, queryState) { context, query ->
        SearchRecipientsQuery(context.communityId, query)
    }

    /**
     * A null or empty query gives an empty page set, so clearing the search shows no results
     * rather than every member.
     */
    val searchResults = searchQuery.flatMapLatest { context ->
        context.query?.let { query ->
            if (query.isNotEmpty()) {
                membersRepository.searchAlarmRecipients(MemberListQuery(context.communityId,
                    SearchResponseType.COMPANIES, mapOf("q" to query), true,
                    include = "companies.object.app_users"))
            } else {
                flowOf(PagingData.empty())
            }
        } ?: flowOf(PagingData.empty())
    }.cachedIn(viewModelScope)

    /**
     * Resubscribes to the repository count whenever the reload flag changes. Because the StateFlow
     * ignores equal values, calling setReload(true) twice restarts it only once.
     */
    val recipientCount = reloadState.flatMapLatest {
        recipientsRepository.recipientCount
    }

    /**
     * Pending edits that have not been saved. Both lists start empty, and the later `!!` uses rely
     * on them never being set to null.
     */
    private val selectedCompanies = MutableLiveData<List<Company>>(listOf())
    private val unselectedCompanies = MutableLiveData<List<Company>>(listOf())

    /**
     * True while either pending list holds a company. For example, adding A and then removing A
     * leaves selected [] and unselected [A], so this is still true.
     */
    val hasChanges: LiveData<Boolean> = CombinedLiveData(selectedCompanies, unselectedCompanies) { selected, unselected ->
        !selected.isNullOrEmpty() || !unselected.isNullOrEmpty()
    }

    fun setReload(reload: Boolean) {
        reloadState.value = reload
    }

    fun addCompany(company: Company) {
        // List plus appends without a duplicate check, so adding the same company twice stores it
        // twice. Minus removes only the first match.
        selectedCompanies.value = selectedCompanies.value!! + company
        unselectedCompanies.value = unselectedCompanies.value!! - company
        recipientsRepository.addPersonalRecipient(company)
    }

    fun removeCompany(company: Company) {
        selectedCompanies.value = selectedCompanies.value!! - company
        unselectedCompanies.value = unselectedCompanies.value!! + company
        recipientsRepository.addDefaultRecipient(company)
    }

    /**
     * Returns the pair (add status, remove status). Company ids are taken from the pending lists
     * at the moment of the call, and both requests run independently.
     */
    fun saveRecipients(): LiveData<Pair<Resource.Status, Resource.Status>> {
        val selectedRecipients = Recipients()
        selectedRecipients.companies = selectedCompanies.value!!.map { it.id }
        val unselectedRecipients = Recipients()
        unselectedRecipients.companies = unselectedCompanies.value!!.map { it.id }

        val result = MediatorLiveData<Pair<Resource.Status, Resource.Status>>()
        // Both halves start as LOADING so the caller sees progress before either request reports.
        result.value = Pair(Resource.Status.LOADING, Resource.Status.LOADING)

        val addPersonalRecipients = recipientsRepository.addRecipients(selectedRecipients)
        result.addSource(addPersonalRecipients) {
            if (it.status == Resource.Status.SUCCESS) {
                selectedCompanies.value = listOf()
            }
            // Replaces only the first half and keeps the second half from whichever update came
            // last. A success also clears its pending list, which can make hasChanges false.
            result.value = Pair(it.status, result.value!!.second)
        }

        val addDefaultRecipients = recipientsRepository.removeRecipients(unselectedRecipients)
        result.addSource(addDefaultRecipients) {
            if (it.status == Resource.Status.SUCCESS) {
                unselectedCompanies.value = listOf()
            }
            // Mirrors the add branch: updates only the second half and clears the unselected list
            // on success.
            result.value = Pair(result.value!!.first, it.status)
        }

        return result
    }

    fun setSearchQuery(query: String?) {
        queryState.value = query
    }

    /**
     * The pending lists are cleared at once on the main thread. The repository reset then runs on
     * the IO dispatcher and is skipped when there is no active community.
     */
    fun cancel() {
        selectedCompanies.value = listOf()
        unselectedCompanies.value = listOf()

        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            val communityId = accountRepository.fetchActiveCommunity()?.id
            communityId?.let { recipientsRepository.resetParticipants(it) }
        }
    }
}
