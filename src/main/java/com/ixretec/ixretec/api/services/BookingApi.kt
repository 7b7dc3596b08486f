/*
 * Declares the booking endpoints for listing a service's categories and bookables, fetching slot
 * selection forms, and creating, reading and changing the status of bookings. List paths nest
 * under a service id, and single-item paths nest under a bookable or booking id.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotSelectionForm
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingApi {

    @POST("booking/bookables/{bookable_id}/bookings")
    suspend fun createBooking(
        @Path("bookable_id") bookableId: String,
        @Body booking: CreateBooking
    ): Response<Booking>

    /**
     * Each nullable query argument is dropped from the URL when null, so passing all three as null
     * sends only the path. Note that from is an Int while the period bounds are strings.
     */
    @GET("booking/bookables/{bookable_id}/slot_selection")
    suspend fun getBookingSlotSelectionForm(
        @Path("bookable_id") bookableId: String,
        @Query("from") from: Int?,
        @Query("start_period") startPeriod: String?,
        @Query("end_period") endPeriod: String?
    ): Response<BookingSlotSelectionForm>

    @PUT("booking/bookings/{booking_id}/status")
    suspend fun updateBookingStatus(
        @Path("booking_id") bookingId: String,
        @Body statusRequest: UpdateBookingStatus
    ): Response<Void>

    @GET("booking/{service_id}/categories")
    fun getCategories(
        @Path("service_id") serviceId: String,
    ): Call<List<BookableCategory>>

    /**
     * time is a Long and, like include, is omitted when null. getBookable takes the same pair for
     * a single item.
     */
    @GET("booking/{service_id}/bookables")
    fun getBookables(
        @Path("service_id") serviceId: String,
        @Query("time") time: Long?,
        @Query("include") include: String?
    ): Call<List<Bookable>>

    @GET("booking/bookables/{bookable_id}")
    suspend fun getBookable(
        @Path("bookable_id") bookableId: String,
        @Query("time") time: Long?,
        @Query("include") include: String?
    ): Response<Bookable>

    /**
     * page, count and sort_on are all optional, and the configured converters turn sortOn into a
     * string before it is sent.
     */
    @GET("booking/{service_id}/bookings/mine")
    suspend fun getMyBookings(
        @Path("service_id") serviceId: String,
        @Query("page") page: Int?,
        @Query("count") count: Int?,
        @Query("sort_on") sortOn: Booking.Sort?,
        @Query("include") include: String?
    ): Response<List<Booking>>

    @GET("booking/bookings/{booking_id}")
    suspend fun getBooking(
        @Path("booking_id") bookingId: String,
        @Query("include") include: String?
    ): Response<Booking>
}
