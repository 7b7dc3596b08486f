/*
 * Loads the active community's service list and a single service's detail from ServicesRepository
 * and exposes both as LiveData. The list path runs from reloadTrigger and the community flow,
 * through CommunityRequestMapper and a switchMap on the repository, then through ServiceGrouper,
 * which sorts the services and may insert category headers. The detail path runs from
 * serviceRequest through its own switchMap. Nothing loads until reloadTrigger and serviceRequest
 * have been set.
 */
package com.ixretec.ixretec.ui.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import repositories.AccountRepository
import repositories.ServicesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ServiceListViewModel @Inject constructor(
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    private val community: LiveData<CommunityEntity?> = accountRepository.activeCommunityFlow
        .asLiveData(viewModelScope.coroutineContext)

    // Events that the user can trigger on the UI
    private val reloadTrigger = MutableLiveData<Boolean>() // true -> reload from server
    private val serviceRequest = MutableLiveData<ServiceQuery>()

    /**
     * Emits the ServiceListQuery that CommunityRequestMapper builds from the latest reload flag
     * and community, or null while either is missing.
     */
    private val serviceQuery = MessagesViewModel.CombinedLiveData(
        reloadTrigger, community, CommunityRequestMapper
    )

    // Actual service list as requested by the user (or currently displayed by the UI element)
    private val servicesResource: LiveData<Resource<List<Service>>> = serviceQuery.switchMap {
        // A null query maps to an empty LiveData, so the repository is never called with a missing
        // community or reload flag.
        it?.let { serviceRepo.loadServices(it.communityId, it.reload) } ?: ValueLiveData.empty()
    }

    val categorizedServices: LiveData<Resource<List<ContentComparable>>> =
        servicesResource.map(ServiceGrouper)

    // Service as requested by the user (or currently displayed by the ui element)
    val service: LiveData<Resource<Service>> = serviceRequest.switchMap {
        serviceRepo.loadServiceDetail(it.communityId, it.serviceId, it.reload)
    }

    fun requestService(communityId: String, serviceId: String, reload: Boolean) {
        // Example: two calls for service a with reload false set one request; a third call with
        // reload true sets a new one, and switchMap then drops the previous detail source.
        if (serviceId != serviceRequest.value?.serviceId || reload) {
            val request = ServiceQuery(serviceId, communityId, reload)
            serviceRequest.value = request
        }
    }

    /**
     * Once list data has arrived, calls do nothing whatever reload is; forceRefresh is the way to
     * reload a list that is already shown.
     */
    fun refreshServices(reload: Boolean) {
        // Only refresh if the data is not already present
        if (servicesResource.value?.data == null) {
            reloadTrigger.value = reload
        }
    }

    fun forceRefresh() {
        reloadTrigger.value = true
    }

    fun reloadService() {
        // Precondition: requestService must have set a request first, or the !! throws.
        val latestRequest = serviceRequest.value!!
        serviceRequest.value = ServiceQuery(
            latestRequest.serviceId,
            latestRequest.communityId, true
        )
    }

    private object CommunityRequestMapper : Function2<Boolean?, CommunityEntity?, ServiceListQuery?> {
        override fun invoke(
            forceReload: Boolean?,
            community: CommunityEntity?
        ): ServiceListQuery? {
            return if (community == null || forceReload == null) null
            else {
                ServiceListQuery(community.id, forceReload)
            }
        }
    }

    private object ServiceGrouper : Function1<Resource<List<Service>>?, Resource<List<ContentComparable>>> {
        override fun invoke(resource: Resource<List<Service>>?): Resource<List<ContentComparable>> {
            val result = mutableListOf<ContentComparable>()
            // Groups are ordered by their category's order value, and toMap keeps that order
            // because it builds a LinkedHashMap.
            val sortedGroups = resource?.data?.groupBy { it.category }
                ?.toList()?.sortedBy { it.first.order }?.toMap()
            val hasCategoryHeaders =
                sortedGroups?.let {
                    // Headers appear for two or more categories, or for one category whose isOther
                    // is false; a lone isOther category or no data gives a flat list.
                    if (sortedGroups.keys.size > 1) true
                    else if (sortedGroups.keys.size == 1) {
                        return@let !sortedGroups.entries.single().key.isOther
                    } else false
                } ?: false
            // Example: categories B (order 0) and A (order 1) give B, B's services, A, A's
            // services.
            sortedGroups?.forEach { group ->
                if (hasCategoryHeaders) result.add(group.key)
                result.addAll(group.value)
            }
            // Keeps the incoming status around the regrouped list; a null resource becomes a
            // loading resource with no data.
            return when (resource?.status) {
                Resource.Status.SUCCESS -> Resource.successResource(result)
                Resource.Status.LOADING -> Resource.loadingResource(result)
                Resource.Status.ERROR -> Resource.errorResource(resource.error!!, result)
                null -> null
            } ?: Resource.loadingResource(null)
        }
    }
}
