/*
 * Holds the state for a paged, searchable list of store bans for one service. The active account's
 * community id and an optional "serviceId" argument choose which service to load. The loaded
 * service's id then drives three things: loading the ban terms, fetching whether they were
 * accepted, and running the search. Search results appear only after the terms are accepted.
 * acceptTerms updates a shared trigger so the acceptance status is fetched again.
 */
package com.ixretec.ixretec.ui.storeban

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.garvara.StorebanFilters
import com.ixretec.ixretec.api.model.BanTerms
import com.ixretec.ixretec.api.model.BanTermsStatus
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.AccountRepository
import repositories.BanQuery
import repositories.StorebanRepository
import repositories.ServicesRepository

@HiltViewModel
class StorebanListViewModel @Inject constructor(
    private val serviceRepo: ServicesRepository,
    private val banRepo: StorebanRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Stays null until an active account has an environment. distinctUntilChanged stops the
     * service from reloading for the same community, and Eagerly starts collecting as soon as the
     * ViewModel exists.
     */
    private val communityId = accountRepository.activeStateFlow.map { it?.environment?.communityId }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null when the argument is absent, which makes the service lookup below load the default
     * service rather than a specific one.
     */
    private val serviceIdArg = MutableStateFlow<String?>(savedStateHandle["serviceId"])

    private val accountFlow = accountRepository.accountFlow

    /**
     * Waits until an account exists and falls back to an empty string when it has no email.
     */
    val myAccountEmail = accountFlow.filterNotNull().mapLatest { it.email ?: "" }.distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits a pair only once a community id is known, so the service is never loaded with a null
     * community.
     */
    private val combinedServiceData = combine(communityId, serviceIdArg) { communityId, serviceId -> if (communityId != null) Pair(communityId, serviceId) else null }
        .filterNotNull().asLiveData()

    /**
     * Each new pair replaces the previous LiveData source. A null service id calls loadService;
     * otherwise loadServiceDetail fetches the given id.
     */
    private val serviceResource: LiveData<Resource<Service>> = combinedServiceData.switchMap { data ->
        data!!.let { (communityId, serviceId) ->
            if (serviceId == null) serviceRepo.loadService(communityId, false)
            else serviceRepo.loadServiceDetail(communityId, serviceId, false)
        }
    }

    /**
     * Emits only once a loaded resource carries data, so downstream work waits for a real service
     * id.
     */
    private val serviceIdFlow = serviceResource.map { it.data?.id }.asFlow().filterNotNull()

    val serviceName = serviceResource.map { it.data?.name ?: "" }
    val serviceType = serviceResource.map { it.data?.serviceType }

    private val searchQuery = MutableStateFlow<String?>(null)
    private val filtersState = MutableStateFlow(StorebanFilters())

    val totalCount = filtersState.map { it.hasBanTypesAsInt() }.asLiveData(viewModelScope.coroutineContext)

    // Set after the terms are accepted so the terms status is fetched again
    private val refreshTrigger = MutableStateFlow<Long?>(null)

    /**
     * MutableStateFlow starts with null, so the first fetch runs without waiting for the trigger.
     * After that, a new service id or a new trigger timestamp fetches the status again. The null
     * initial value of stateIn is then dropped by filterNotNull.
     */
    private val banTermsStatusFlow = combine(serviceIdFlow, refreshTrigger) { serviceId, time ->
        "Hi $time"
        banRepo.getBanTermsStatus(serviceId)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null).filterNotNull()

    /**
     * Observers are notified only when the status differs from the previous one.
     */
    val banTermsStatus: LiveData<BanTermsStatus> = banTermsStatusFlow.distinctUntilChanged().asLiveData()

    // Searching only starts once the ban terms have been accepted
    private val query = combine(serviceIdFlow, searchQuery, filtersState, banTermsStatusFlow) { serviceId, searchQuery, filters, status ->
      if (status.hasAccepted) BanQuery(serviceId, searchQuery, filters) else null
    }.filterNotNull().distinctUntilChanged()

    @OptIn(ExperimentalPagingApi::class)
    val storebanResults: Flow<PagingData<Storeban>> = query.flatMapLatest { banRepo.searchBans(it) }.cachedIn(viewModelScope)

    /**
     * Terms are fetched once for each emitted service id.
     */
    val banTerms: LiveData<BanTerms?> = serviceIdFlow.map { banRepo.getBanTerms(it) }.asLiveData()

    fun setQuery(query: String?) {
        searchQuery.value = query
    }

    fun setFilters(filters: StorebanFilters) {
        filtersState.value = filters
    }

    /**
     * Emits loading, then after acceptTerms returns it stores the current time in refreshTrigger,
     * so the status is fetched again and searching can start once the terms are accepted, and
     * emits success, which ends the progress.
     */
    fun acceptTerms(): Flow<Resource<Boolean>> = serviceIdFlow.flatMapLatest { serviceId ->
        flow<Resource<Boolean>> {
            // The trigger is emitted only after acceptBanTerms returns, so the refreshed status
            // can reflect the acceptance.
            emit(Resource.loadingResource(null))
            banRepo.acceptBanTerms(serviceId)
            refreshTrigger.emit(System.currentTimeMillis())
            emit(Resource.successResource(true))
        }
    }

    /**
     * Exposes the filters read-only; changes go through setFilters.
     */
    val filters: StateFlow<StorebanFilters>
        get() = filtersState
}
