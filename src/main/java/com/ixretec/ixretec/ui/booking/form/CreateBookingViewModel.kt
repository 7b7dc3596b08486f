/*
 * Drives a booking form: the chosen bookable id loads the bookable, which supplies the title,
 * scheme and survey questions. The id, page number and selected start and end periods combine into
 * a slot query, and the latest query is fetched from the booking API and exposed as a Resource.
 * selectSlot grows, shrinks or clears the period range, and the paging methods and setDate change
 * the page; each of these changes triggers a new fetch. createBooking reads the current answers
 * and the selection from the latest loaded form, so it needs selectBookable to have run and a form
 * with both period keys loaded.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotSelectionForm
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

import app.download.FileUploaderV2
import repositories.AccountRepository
import repositories.BookingRepository
import survey.adapter.FormViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import java.util.Calendar
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CreateBookingViewModel @Inject constructor(
    fileUploader: FileUploaderV2,
    accountRepository: AccountRepository,
    private val bookingRepository: BookingRepository,
    private val bookingApi: BookingApi
) : FormViewModel(fileUploader) {

    private var selectedDate: Date? = null
    /**
     * Null accounts are filtered out, so observers only see a loaded account.
     */
    private val account = accountRepository.accountFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    private val bookableIdState = MutableStateFlow<String?>(null)
    private val bookableId = bookableIdState.filterNotNull()
    
    /**
     * flatMapLatest drops the previous bookable's stream whenever a new id is selected, and null
     * results are skipped.
     */
    private val bookable = bookableId.flatMapLatest { bId ->
        bookingRepository.getBookable(bId)
    }.filterNotNull()

    // Title string resource formatted with the bookable's name
    private val title = bookable.map { TurnoverReportingViewModel.FormattedText(R.string.create_booking_title, it.name) }.asLiveData(viewModelScope.coroutineContext)

    private val surveyItems = formQuestions.asLiveData(viewModelScope.coroutineContext)
    private val bookingScheme = bookable.map { it.scheme }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Only the answer values are exposed, in the map's iteration order, and only when the answers
     * map actually changes.
     */
    private val surveyAnswers = answersLiveData.distinctUntilChanged().map { it.values.toList() }

    private val pageNumber = MutableStateFlow<Int?>(null)
    private val selectedPeriods = MutableStateFlow<Pair<TurnoverPeriod, TurnoverPeriod>?>(null)

    /**
     * No query is built until a bookable id exists, because the id flow filters out nulls; the
     * page and periods may still be null. distinctUntilChanged skips the fetch when a change
     * leaves the id, page and period ids the same.
     */
    private val slotQuery = combine(bookableId, pageNumber, selectedPeriods) { id, from, periods ->
        SlotQuery(id, from, periods?.first?.id, periods?.second?.id)
    }.distinctUntilChanged()

    private val slotForm: Flow<Resource<BookingSlotSelectionForm>> = slotQuery.flatMapLatest { query ->
        flow {
            // Keep showing the previous form while the new one loads
            val current = slotFormState.value?.data
            emit(Resource.loadingResource(current))
            try {
                val response = bookingApi.getBookingSlotSelectionForm(query.bookableId, query.from, query.startPeriod, query.endPeriod)
                if (response.isSuccessful) {
                    emit(Resource.successResource(response.body()!!))
                } else {
                    // A non-success HTTP response becomes a generic server error with no details,
                    // and the previously shown form data is kept.
                    emit(Resource.errorResource(ApiError(Resource.ErrorType.SERVER_ERROR, null), current))
                }
            } catch (e: Throwable) {
                // Any thrown exception is turned into an ApiError through ApiResponse, and the
                // previous form data is kept.
                emit(Resource.errorResource(ApiResponse<Any>(e).error!!, current))
            }
        }
    }
    
    private val slotFormState = slotForm.asLiveData(viewModelScope.coroutineContext)
    /**
     * This is null until a slot form has loaded.
     */
    private val selection = slotFormState.map { it.data?.selection }
    private val price = slotFormState.map { it.data?.price }

    fun getAccount() = account
    fun getBookable() = bookable
    fun getTitle() = title
    /**
     * A bookable without questions yields an empty question list instead of null.
     */
    override val questions: Flow<List<SurveyQuestion>> get() = bookable.map { it.questions ?: emptyList() }
    fun getSurveyItems() = surveyItems
    fun getBookingScheme() = bookingScheme
    fun getSelectedDate() = selectedDate
    fun getPrice() = price
    fun getSlotFormState() = slotFormState
    fun getSelection() = selection

    /**
     * Choosing a bookable discards any period selection. A given time also sets the slot page
     * through setDate, and the form state is then reset.
     */
    fun selectBookable(bookableId: String, time: Calendar?) {
        bookableIdState.value = bookableId
        selectedPeriods.value = null
        if (time != null) {
            setDate(time.time)
            selectedDate = time.time
        }
        reset()
    }

    fun selectSlot(slotRowSlot: BookingSlotRowSlot) {
        val period = slotRowSlot.period
        val current = selectedPeriods.value
        val start = current?.first
        val end = current?.second
        
        // The range only widens. For example, with a selection from 10 to 30, a click on 40 gives
        // 10 to 40, and a click on 20 keeps 10 to 30. With no selection, the clicked period
        // becomes both the start and the end.
        var nStart: TurnoverPeriod? = if (start != null && period.startDate >= start.startDate) start else period
        var nEnd: TurnoverPeriod? = if (end != null && period.startDate <= end.startDate) end else period
        
        // This is true only when the clicked period both starts and ends the current selection, so
        // a one-period selection is toggled off.
        if (period.startDate == start?.startDate && period.endDate == end?.endDate) {
            nStart = null; nEnd = null
        } else {
            // Clicking the first or last slot of the selection shrinks it by one period
            val selectedPeriods = slotFormState.value?.data?.selection?.selectedPeriods ?: emptyList()
            if (period.startDate == start?.startDate) nStart = selectedPeriods.getOrNull(1)
            if (period.startDate == end?.startDate) nEnd = selectedPeriods.dropLast(1).lastOrNull()
        }
        // If either bound is missing, the whole selection is cleared.
        selectedPeriods.value = if (nStart != null && nEnd != null) nStart to nEnd else null
    }

    fun nextPage() {
        // Nothing happens when no form or paging info has loaded yet.
        slotFormState.value?.data?.paging?.let { pageNumber.value = it.next }
    }

    fun previousPage() {
        slotFormState.value?.data?.paging?.let { pageNumber.value = it.prev }
    }

    fun clearSelection() {
        selectedPeriods.value = null
    }

    fun setDate(date: Date) {
        // The page key is the date in whole seconds, so 1_000_000_000_000 ms becomes
        // 1_000_000_000.
        pageNumber.value = (date.time / 1000).toInt()
    }

    fun createBooking(): LiveData<Resource<Booking>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(null))
        // A NullPointerException is thrown here or on the next lines if no bookable is selected,
        // no form has loaded, or either period key is missing.
        val bId = bookableIdState.value!!
        val body = SurveySubmissionRequest(answers.value.values.toList())
        val booking = CreateBooking(body, selection.value!!.startPeriodKey!!, selection.value!!.endPeriodKey!!)
        emit(bookingRepository.createBooking(bId, booking))
    }

    data class SlotQuery(val bookableId: String, val from: Int?, val startPeriod: String?, val endPeriod: String?)
}
