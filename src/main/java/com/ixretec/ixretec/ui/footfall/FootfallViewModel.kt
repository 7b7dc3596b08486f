/*
 * Builds the footfall screen for one service. The active account's community id and the required
 * "serviceId" argument load the service. The loaded service seeds a query, and range, zone and
 * interval selections rewrite that query, which reloads the chart. The service also drives the
 * paged report list. The service and the latest chart are merged into FootfallChartViewData. The
 * select methods act only after the service has loaded, because before that there is no query to
 * copy.
 */
package com.ixretec.ixretec.ui.footfall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.FootfallChart
import com.ixretec.ixretec.api.model.FootfallConfig
import com.ixretec.ixretec.api.model.FootfallData
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.AccountRepository
import repositories.FootfallRepository
import repositories.ServicesRepository

@HiltViewModel
class FootfallViewModel @Inject constructor(
    serviceRepo: ServicesRepository,
    accountRepository: AccountRepository,
    footfallRepository: FootfallRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private data class FootfallQuery(
        val service: Service,
        val dateRange: String? = null,
        val zone: String? = null,
        val interval: String? = null
    )

    private val serviceRepository = serviceRepo
    private val footfallRepository = footfallRepository

    private val communityId = accountRepository.activeStateFlow
        .map { it?.environment?.communityId }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Read once at construction; a missing "serviceId" argument throws here.
     */
    private val serviceId = savedStateHandle.get<String>("serviceId")!!

    /**
     * Reloads whenever the community id changes, and a null id gives an empty resource;
     * distinctUntilChanged drops equal repeats so the query is not reset without cause.
     */
    private val serviceResource = communityId.switchMap {
        it?.let { id -> serviceRepository.loadServiceDetail(id, serviceId, false) } ?: ValueLiveData.empty()
    }.distinctUntilChanged()

    val description =
        serviceResource.map(DescriptionSelector)
    val serviceName =
        serviceResource.map(ServiceNameSelector)
    private val providerName =
        serviceResource.map(ProviderNameSelector)

    private val query = MediatorLiveData<FootfallQuery>()
    private val queryChanges = MutableLiveData<FootfallQuery>()

    val chartResource = query.switchMap {
        it?.let { footfallQuery ->
            footfallRepository.loadFootfallChart(
                footfallQuery.service.communityId,
                footfallQuery.service,
                footfallQuery.dateRange,
                footfallQuery.zone,
                footfallQuery.interval
            )
        } ?: ValueLiveData.empty()
    }
    /**
     * Going through a flow and dropping nulls keeps the previous chart in state while a reload has
     * no data yet.
     */
    private val chart = chartResource.map(ChartSelector)
        .asFlow()
        .filterNotNull()
        .asLiveData()

    /**
     * While the service has no data the lambda returns null, so no paging data is emitted until it
     * loads.
     */
    val reportResource: LiveData<PagingData<FootfallReport>> = serviceResource.switchMap { res ->
        res.data?.let { footfallRepository.observeReports(it).cachedIn(viewModelScope) }
    }

    val state: LiveData<FootfallChartViewData?> =
        MessagesViewModel.CombinedLiveData(serviceResource, chart, StateMapper)

    init {
        // Each new service replaces the whole query, clearing any range, zone or interval chosen
        // before.
        query.addSource(serviceResource) {
            it?.data?.let { service ->
                query.value = FootfallQuery(service = service)
            }
        }
        // Takes only the three filter fields from the change and keeps the query's own service;
        // changes that arrive before any query exists are dropped.
        query.addSource(queryChanges) { change ->
            query.value?.let {
                query.value = it.copy(dateRange = change.dateRange, zone = change.zone, interval = change.interval)
            }
        }
    }

    fun selectRange(filter: RangeFilter?) {
        // A pending change is preferred over the query, so a second selection builds on the first
        // even if the query has not absorbed it yet; choosing the value already set emits nothing.
        val current = queryChanges.value ?: query.value
        if (filter?.key != current?.dateRange) {
            queryChanges.value = current?.copy(dateRange = filter?.key)
        }
    }

    fun selectInterval(filter: Interval?) {
        val current = queryChanges.value ?: query.value
        if (filter?.key != current?.interval) {
            queryChanges.value = current?.copy(interval = filter?.key)
        }
    }

    fun selectZone(filter: Zone?) {
        val current = queryChanges.value ?: query.value
        if (filter?.id != current?.zone) {
            queryChanges.value = current?.copy(zone = filter?.id)
        }
    }

    /**
     * Reads the service config as FootfallConfig, as do the provider-name selector and
     * StateMapper.
     */
    private object DescriptionSelector : Function1<Resource<Service>, String?> {
        override fun invoke(res: Resource<Service>): String? =
            res.data?.let { (it.config as FootfallConfig).description }
    }

    private object ProviderNameSelector : Function1<Resource<Service>, String?> {
        override fun invoke(res: Resource<Service>): String? =
            res.data?.let { (it.config as FootfallConfig).providerName }
    }

    private object ChartSelector : Function1<Resource<FootfallChart>, FootfallChart?> {
        override fun invoke(it: Resource<FootfallChart>): FootfallChart? =
            it.data
    }

    private object ServiceNameSelector : Function1<Resource<Service>, String> {
        override fun invoke(it: Resource<Service>): String =
            it.data?.name.orEmpty()
    }

    private object StateMapper : Function2<Resource<Service>?, FootfallChart?, FootfallChartViewData?> {
        override fun invoke(serviceResource: Resource<Service>?, chart: FootfallChart?): FootfallChartViewData? {
            // No service data means no view state; a null chart still gives state, with empty
            // filters and data and no zone or interval.
            val config = serviceResource?.data?.config as FootfallConfig? ?: return null
            val filters = chart?.rangeFilters?.toMutableList() ?: emptyList()
            // toMutableList copies only the list, so this sets isSelected on the chart's own
            // filter objects; for example, with active range "week" only the filter keyed "week"
            // ends up selected.
            filters.forEach {
                it.isSelected = it.key == chart?.activeFilters?.range
            }
            // Zone and interval are looked up in the config lists, giving null when the chart
            // names none or an id not in the config.
            val selectedZone = config.zones.find { it.id == chart?.activeFilters?.zone }
            val selectedInterval = config.intervals.find { it.key == chart?.activeFilters?.interval }

            return FootfallChartViewData(
                config,
                (chart?.data ?: emptyList()).sortedWith(StartDateComparator),
                filters,
                selectedZone,
                selectedInterval
            )
        }

        /**
         * Sorts data points oldest first by start time in epoch milliseconds.
         */
        private object StartDateComparator : Comparator<FootfallData> {
            override fun compare(o1: FootfallData, o2: FootfallData): Int =
                    o1.period.startDate.time.compareTo(o2.period.startDate.time)
        }
    }
}
