/*
 * Drives the booking screens by turning a selected service, filter state (time and categories) and
 * a sort order into repository loads. selectService sets the selection that every downstream chain
 * keys off. The time and category setters change the filters, which are combined with the
 * selection into a bookable-list query. The selection and the sort StateFlow feed paged booking
 * flows, which switch to a new repository flow whenever their inputs change and are cached in
 * viewModelScope.
 */
package com.ixretec.ixretec.ui.booking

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
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingConfig
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.messages.MessagesViewModel.CombinedLiveData
import com.ixretec.ixretec.ui.services.ServiceQuery
import repositories.AccountRepository
import repositories.BookingQuery
import repositories.BookingRepository
import repositories.ServicesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BookingViewModel @Inject constructor(
    private val serviceRepo: ServicesRepository,
    private val bookingRepo: BookingRepository,
    accountRepository: AccountRepository
) : ViewModel() {
    data class BookableFilters (
        val time: Calendar,
        val categories: List<BookableCategory> = emptyList()
    )

    data class BookableListQuery (
        val serviceId: String,
        val communityId: String,
        val reload: Boolean,
        val time: Long,
        val categories: List<BookableCategory>
    )

    /**
     * Seconds value of the previous bookable query, compared in bookableQuery to decide whether to
     * force a reload; resetQueryState clears it.
     */
    private var lastQueryTime: Long? = null
    private val communityId = accountRepository.activeStateFlow.map { acc -> acc?.environment?.communityId }.distinctUntilChanged()

    private val account = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    /**
     * Starts with the current time and no categories, so the non-null assertions in the filter
     * setters find a value.
     */
    private val filters: MutableLiveData<BookableFilters> = MutableLiveData(BookableFilters(Calendar.getInstance()))

    private val selectedService: MutableLiveData<ServiceQuery> = MutableLiveData()
    /**
     * Drops a selection equal to the previous one, so setting the same query again does not
     * restart the loads below.
     */
    private val serviceSelection = selectedService.distinctUntilChanged()

    private val serviceSelectionFlow = serviceSelection.asFlow()

    // The list is only force-reloaded when the queried time (in seconds) changed since the last query
    private val bookableQuery = CombinedLiveData(serviceSelection, filters) { selection: ServiceQuery?, filter: BookableFilters? ->
        if (selection != null && filter != null) {
            // Milliseconds become whole seconds: 1,700,000,000,999 ms gives 1,700,000,000, so two
            // times within the same second count as the same query time.
            val time = filter.time.timeInMillis / 1000
            // On the first query lastQueryTime is null, so reload is true.
            val reload = lastQueryTime != time

            val query = BookableListQuery(selection.serviceId, selection.communityId, reload, time, filter.categories)
            // Stored after the query is built, so the next emission from either source is compared
            // against this one.
            lastQueryTime = time

            query
        } else {
            null
        }
    }

    /**
     * switchMap drops the previous service's source; a null selection yields an empty resource.
     */
    private val serviceResource = serviceSelection.switchMap { selection -> selection?.let { serviceRepo.loadServiceDetail(it.communityId, it.serviceId, it.reload) } ?: ValueLiveData.empty() }

     /**
      * Rebuilt whenever the combined query changes, passing its reload flag and time in seconds to
      * the repository.
      */
     private val bookableListResource =
         bookableQuery.switchMap { query ->
             query?.let { bookingRepo.getBookables(it.serviceId, it.reload, it.time, it.categories) }
                ?: ValueLiveData.empty()
         }
    private val serviceName = serviceResource.map { r -> r.data?.name ?: "" }
    /**
     * The config is cast to a nullable BookingConfig; a missing config or note gives an empty
     * string.
     */
    private val serviceNote = serviceResource.map { (it.data?.config as BookingConfig?)?.noteGeneral ?: "" }
    private val sortState = MutableStateFlow(Booking.Sort.CREATED)

    private val sortFlow: StateFlow<Booking.Sort> = sortState
    /**
     * Emits a new BookingQuery when either the selection or the sort changes; equal consecutive
     * queries are suppressed.
     */
    private val bookingQuery = combine(getServiceSelection().asFlow(), sortFlow) { selection, sort ->
        BookingQuery(selection.serviceId, selection.communityId, sort)
    }.filterNotNull().distinctUntilChanged()
    /**
     * flatMapLatest cancels the previous paging flow on a new selection or sort, and cachedIn
     * keeps loaded pages for later collectors.
     */
    private val bookings = combine(serviceSelectionFlow, sortFlow) { selection, sort -> selection to sort }.flatMapLatest { (selection, sort) ->
        bookingRepo.getCommunityBookings(selection.communityId, selection.serviceId, sort)
    }.cachedIn(viewModelScope)

    /**
     * Keyed only on the selected service, so changing the sort does not reload this list.
     */
    private val serviceBookings = serviceSelectionFlow.flatMapLatest { selection ->
        bookingRepo.getServiceBookings(selection.serviceId)
    }.cachedIn(viewModelScope)

    private val queriedBookings = bookingQuery.flatMapLatest { query -> bookingRepo.getPagedBookings(query) }.cachedIn(viewModelScope)

    fun getBookings() = bookings
    fun getServiceNote() = serviceNote
    fun getServiceSelection(): LiveData<ServiceQuery> = serviceSelection
    fun getServiceName() = serviceName
    fun getSortFlow() = sortFlow
    fun getServiceBookings() = serviceBookings

    /**
     * Ignored when the service id matches the current selection and reload is false; the community
     * id is not compared in that check.
     */
    fun selectService(communityId: String, serviceId: String, reload: Boolean){
        if (serviceSelection.value != null) {
            if (serviceId == serviceSelection.value!!.serviceId && !reload) return
        }
        selectedService.value = ServiceQuery(serviceId, communityId, reload)
    }

    fun refreshBookable(bookableId: String) {
        // Passes the current query's time in seconds, or null if no query has been built yet.
        viewModelScope.launch { bookingRepo.refreshBookable(bookableId, bookableQuery.value?.time) }
    }

    fun resetQueryState() {
        lastQueryTime = null
        // Setting the same value notifies observers again; with lastQueryTime cleared, the rebuilt
        // query gets reload true.
        filters.value = filters.value
    }

    fun removeCategory(category: BookableCategory) {
        val fs = filters.value!!
        // Removes every entry equal to the category. If the category is absent, the list is
        // unchanged, but observers are still notified.
        filters.value = fs.copy(categories = fs.categories.filter { it != category })
    }

    fun setCategories(categories: List<BookableCategory>) {
        filters.value = filters.value!!.copy(categories = categories)
    }

    fun setTime(time: Calendar) {
        filters.value = filters.value!!.copy(time = time)
    }

    fun setSort(sort: Booking.Sort){
        sortState.value = sort
    }

    fun getBookableListResource() = bookableListResource

    fun getQueriedBookings()  = queriedBookings

    /**
     * Repeated equal values from the repository are dropped before conversion to LiveData.
     */
    fun getBookable(bookableId: String) = bookingRepo.getBookable(bookableId).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    fun getServiceCategories(serviceId: String) = bookingRepo.getCategories(serviceId).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

    fun getTime() = filters.value?.time

    fun getFilters() = filters

}
