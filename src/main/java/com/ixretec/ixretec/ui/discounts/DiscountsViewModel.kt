/*
 * Backs a discounts screen for one selected service. selectService feeds a LiveData selection,
 * which is also turned into a flow, and nothing in the discount or submission flows emits until it
 * has been called. That selection is combined with search text and the shared sort to build paged
 * queries for all discounts and for favorites. It is also combined with the account to build
 * submission queries. A separate StateFlow holds the last submission result, set by
 * updateSubmission and partly reset by clearSubmissionState.
 */
package com.ixretec.ixretec.ui.discounts

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.DiscountsConfig
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.repositories.DiscountQuery
import com.ixretec.ixretec.repositories.DiscountsRepository
import com.ixretec.ixretec.ui.forms.RequestFormsViewModel
import com.ixretec.ixretec.ui.services.ServiceQuery
import com.ixretec.ixretec.util.ApiResult
import repositories.AccountRepository
import repositories.ServicesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DiscountsViewModel @Inject constructor(
    private val serviceRepo: ServicesRepository,
    private val discountsRepo: DiscountsRepository,
    accountRepository: AccountRepository,
) : ViewModel() {
    /**
     * Null accounts are skipped and repeated equal accounts are dropped, so collectors only see
     * real account changes.
     */
    val account = accountRepository.accountFlow
        .filterNotNull()
        .distinctUntilChanged()

    private val serviceSelectionSource = MutableLiveData<ServiceQuery>()
    /**
     * A call is ignored when the serviceId matches the current selection and reload is false;
     * passing reload true forces a new ServiceQuery even for the same service.
     */
    fun selectService(communityId: String, serviceId: String, reload: Boolean) {
        val current = serviceSelection.value
        if (serviceId == current?.serviceId && !reload) {
            return // it's already loaded
        }
        serviceSelectionSource.value = ServiceQuery(serviceId, communityId, reload)
    }
    val serviceSelection: LiveData<ServiceQuery> = serviceSelectionSource.distinctUntilChanged()
    private val serviceSelectionFlow = serviceSelection.asFlow()

    /**
     * Emits only after a service is selected and an account exists, then again whenever either of
     * them changes.
     */
    private val mySubmissionsQuery: Flow<RequestFormsViewModel.SubmissionsQuery> =
        combine(
            serviceSelectionFlow,
            account,
        ) { service, account ->
            RequestFormsViewModel.SubmissionsQuery(service.serviceId, account.activeCompany)
        }

    private val communityId = accountRepository.activeStateFlow.map {
        it?.environment?.communityId
    }.distinctUntilChanged()

    /**
     * Each new selection replaces the previous detail source; a null query gives an empty
     * ValueLiveData instead of a load.
     */
    private val service: LiveData<Resource<Service>> = serviceSelection.switchMap { query ->
        query?.run { serviceRepo.loadServiceDetail(communityId, serviceId, reload) }
            ?: ValueLiveData.empty()
    }

    val serviceName = service.map { it.data?.name.orEmpty() }

    /**
     * The cast expects config to be a DiscountsConfig or null; any other config type would throw
     * here.
     */
    val noteGeneral = service.map { (it.data?.config as DiscountsConfig?)?.noteGeneral.orEmpty() }

    /**
     * One sort value drives both the all-discounts and the favorites queries, so changing it
     * re-queries both lists.
     */
    private val _sort = MutableStateFlow(Discount.Sort.NEWEST)
    val sort: StateFlow<Discount.Sort> = _sort

    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Builds a new DiscountQuery whenever the service, the search text or the sort changes; equal
     * consecutive queries are dropped.
     */
    private val allQuery = combine(
        serviceSelectionFlow,
        searchQuery,
        _sort,
    ) { service, search, sort ->
        DiscountQuery(service.serviceId, search, sort)
    }.filterNotNull().distinctUntilChanged()

    /**
     * flatMapLatest drops the previous paging stream when the query changes, and cachedIn keeps
     * the loaded pages for as long as viewModelScope lives.
     */
    val allDiscounts = allQuery.flatMapLatest {
        discountsRepo.searchDiscounts(it)
    }.cachedIn(viewModelScope)

    // Requires the create permission on the service and a non-community active company.
    val canCreateDiscount = combine(
        accountRepository.activeCompanyFlow,
        service.asFlow(),
    ) { company: FullCompany?, resource ->
        resource.data?.permissions?.contains("discount.discount.create") == true &&
                company != null && company.entityType != EntityType.COMMUNITY
    }

    /**
     * Favorites use their own search text, independent of the main search, while still sharing the
     * sort.
     */
    private val favoriteSearchQuery = MutableStateFlow<String?>(null)
    val favoriteSearch: StateFlow<String?> = favoriteSearchQuery

    private val favoriteQuery = combine(
        serviceSelectionFlow,
        favoriteSearch,
        _sort,
    ) { service, search, sort ->
        DiscountQuery(service.serviceId, search, sort)
    }.filterNotNull().distinctUntilChanged()

    val favoriteDiscounts = favoriteQuery.flatMapLatest {
        discountsRepo.getFavoriteDiscounts(it)
    }.cachedIn(viewModelScope)

    /**
     * Limited to the active company's entity, whereas myFormSubmissions below passes null for the
     * entity.
     */
    val mySubmissions = mySubmissionsQuery.flatMapLatest {
        discountsRepo.getSubmissions(it.serviceId, it.myEntityId)
    }.cachedIn(viewModelScope)

    private val myFormSubmissions = mySubmissionsQuery.flatMapLatest {
        discountsRepo.getSubmissions(it.serviceId, null)
    }.cachedIn(viewModelScope)

    private val submissionsState = MutableStateFlow(ApiResult<DiscountSubmission>())
    val submissionsStateFlow: StateFlow<ApiResult<DiscountSubmission>> = submissionsState.asStateFlow()

    /**
     * Only stored and read back here; it is not part of any query flow.
     */
    private var _page = 0
    val page: Int
        get() = _page

    fun updateSubmission(submission: DiscountSubmission) {
        // Uses update so the copy is built from the latest state, with true as its second
        // argument.
        submissionsState.update { data ->
            data.copy(submission, true)
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

    fun setFavoriteSearch(query: String?) {
        favoriteSearchQuery.value = query
    }

    fun setPage(page: Int) {
        _page = page
    }

    fun setSort(sort: Discount.Sort) {
        _sort.value = sort
    }

    /**
     * Only isSuccess is reset; the stored submission is kept.
     */
    fun clearSubmissionState() {
        submissionsState.update { data ->
            data.copy(isSuccess = false)
        }
    }

    /**
     * Which repository call runs depends on the isFavorite value of the Discount passed in. The
     * call is launched in viewModelScope, so it is cancelled if the ViewModel is cleared.
     */
    fun toggleFavorite(discount: Discount) {
        viewModelScope.launch {
            if (discount.isFavorite) {
                discountsRepo.unMarkFavorite(discount)
            } else {
                discountsRepo.markFavorite(discount)
            }
        }
    }

    /**
     * Each call creates a new LiveData from the repository flow, with repeated equal values
     * dropped.
     */
    fun getDiscount(discountId: String) = discountsRepo.getDiscount(discountId).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
}
