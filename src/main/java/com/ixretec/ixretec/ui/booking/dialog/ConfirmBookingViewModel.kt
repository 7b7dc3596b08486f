/*
 * Sends a booking approval change, with an optional note, to the repository and reports progress
 * as `LiveData`.
 */
package com.ixretec.ixretec.ui.booking.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import com.ixretec.ixretec.mvp.Resource
import repositories.BookingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConfirmBookingViewModel @Inject constructor(private val bookingRepository: BookingRepository) : ViewModel() {

    fun updateStatus(bookingId: String, status: Booking.ApprovalState, note: String?): LiveData<Resource<Booking?>> =
            liveData {
                emit(Resource.loadingResource(null))
                val request = UpdateBookingStatus(status, note)
                emit(bookingRepository.updateBookingStatus(bookingId, request))
            }
}
