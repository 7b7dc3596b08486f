/*
 * Shows one booking, picked by the "bookingId" saved-state entry, together with its permissions.
 * It also offers a refresh that reports loading before the repository's result.
 */
package com.ixretec.ixretec.ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import repositories.BookingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SingleBookingViewModel @Inject constructor(savedStateHandle: SavedStateHandle, private val bookingRepo: BookingRepository) : ViewModel(){
    /**
     * A missing "bookingId" entry throws NullPointerException when the view model is built.
     */
    private val booking: Flow<Booking?> = bookingRepo.getBooking(savedStateHandle["bookingId"]!!)
    /**
     * Null values from the repository are dropped, so observers see nothing until a booking is
     * found.
     */
    val bookingLiveData: LiveData<Booking> = booking.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val permissions = bookingLiveData.map { it.permissions }

    /**
     * Each call returns a new LiveData whose block runs once it is observed. The id is passed in
     * rather than taken from the saved state.
     */
    fun refreshBooking(bookingId: String): LiveData<Resource<Booking?>> = liveData {
        emit(Resource.loadingResource(null))
        emit(bookingRepo.refreshBooking(bookingId))
    }
}
