/*
 * Holds one booking result in a MutableStateFlow and hands out only a read-only StateFlow view.
 * Because of that, only updateBooking and clearBooking can change it.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BookingViewModel : ViewModel() {
    private val bookingState = MutableStateFlow(ApiResult<Booking?>())
    private val readOnlyBookingState: StateFlow<ApiResult<Booking?>> = bookingState.asStateFlow()
    fun getBookingFlow(): StateFlow<ApiResult<Booking?>> = readOnlyBookingState

    fun updateBooking(data: Booking) {
        // update applies the change atomically. copy fills the first two positional parameters and
        // keeps every other field.
        bookingState.update {
            it.copy(data, true)
        }
    }

    fun clearBooking() {
        // Only the loading flag changes here; the stored booking data is kept as is.
        bookingState.update {
            it.copy(
                loading = false
            )
        }
    }
}
