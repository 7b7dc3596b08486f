/*
 * Keeps bookings and bookables in step between BookingApi and the local database through
 * bookingDao. Writes go to the server first and then into cached rows. Readers observe the DAO
 * through Flow, LiveData or paging sources, so stored rows reach callers on their own. Paged lists
 * pair a Pager with a BookingsPager remote mediator that fills the database while the DAO paging
 * source reads from it. Network failures come back as error Resources built through ApiResponse
 * rather than being thrown.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.IxretecDatabase
import network.NetworkBoundResource
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import javax.inject.Inject

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class BookingRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val db: IxretecDatabase,
    private val appExecutors: AppExecutors
) {

    private val dao = db.bookingDao()

    /**
     * Maps a sort option to the column name that the DAO paged queries sort on; because the when
     * is exhaustive, a new Sort value will not compile until it is mapped here.
     */
    private fun Booking.Sort.toColumnName(): String {
        return when(this) {
            Booking.Sort.CREATED -> "createdAt"
            Booking.Sort.START -> "startDate"
            Booking.Sort.END -> "endDate"
        }
    }

    /**
     * A non-success response is turned into an error through ApiResponse built from that response,
     * and any Throwable from the call or the cache write becomes an error Resource with no data.
     * On success the body is upserted before returning, so DAO observers already hold it.
     */
    suspend fun createBooking(
        bookableId: String,
        createBooking: CreateBooking
    ) : Resource<Booking> {
        try {
            val response = bookingApi.createBooking(bookableId, createBooking)
            if (!response.isSuccessful) {
                val apiResponse: ApiResponse<Booking> = ApiResponse(
                    null, response
                )
                return Resource.errorResource(apiResponse.error!!, null)
            } else {

                val data = response.body()!!
                dao.upsertBookingId(data)

                return Resource.successResource(data)
            }
        } catch (e: Throwable) {
            val apiResponse: ApiResponse<Booking> = ApiResponse(e)
            return Resource.errorResource(apiResponse.error!!, null)
        }
    }


    fun getPagedBookings(
        query: BookingQuery
    ): Flow<PagingData<Booking>> {

        // This is a factory rather than one instance because Pager asks for a fresh PagingSource
        // each time the previous one is invalidated by the mediator's writes.
        val pagingSourceFactory = { dao.pagedBookingsSorted(query.serviceId, query.sortOn.toColumnName()) }

        // With prefetchDistance equal to pageSize (20), the next page is requested once the reader
        // comes within 20 items of the loaded end.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 20, enablePlaceholders = false),
            remoteMediator = BookingsPager(query.serviceId, query.communityId, bookingApi, query.sortOn, db),
            pagingSourceFactory = pagingSourceFactory
        ).flow

    }

    /**
     * Only observes the cache; refreshBookable is what pulls a newer copy from the server.
     */
    fun getBookable(
        id: String
    ) = dao.observeBookable(id)


    fun getBookables(
        serviceId: String,
        forceRefresh: Boolean,
        since: Long,
        filterCategories: List<BookableCategory>
    ): LiveData<Resource<List<Bookable>>> {

        return object : NetworkBoundResource<List<Bookable>, List<Bookable>>(appExecutors) {

            override fun createCall(): Call<List<Bookable>> {
                return bookingApi.getBookables(serviceId, since, "upcoming_slots,permissions")
            }

            /**
             * Fetches when nothing is cached or a refresh is forced; for example, 3 cached
             * bookables with forceRefresh false are shown without a network call.
             */
            override fun shouldFetch(data: List<Bookable>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun loadFromDb(): LiveData<List<Bookable>> {
                // An empty category filter means every bookable of the service.
                if (filterCategories.isNotEmpty()) {
                    val ids = filterCategories.map { it.id }
                    return dao.observeBookables(serviceId, ids)
                }
                return dao.observeBookablesOf(serviceId)
            }

            override fun saveCallResult(items: List<Bookable>) {
                dao.replaceBookables(items, serviceId)
            }
        }.asLiveData()
    }

    /**
     * The booking is fetched once only when its cached status is missing. The refresh result is
     * discarded, so after a failed fetch the flow still emits whatever the DAO holds.
     */
    fun getBooking(id: String): Flow<Booking?> {
        return flow {
            if (dao.getBookingStatus(id) == null) {
                refreshBooking(id)
            }
            emitAll(dao.observeBooking(id))
        }
    }

    fun getCategories(serviceId: String) = dao.getCategories(serviceId)



    /**
     * Unlike getPagedBookings, this passes an extra 5 to both the mediator and the DAO query and
     * keeps the default prefetch distance.
     */
    fun getCommunityBookings(
        communityId: String,
        serviceId: String,
        sortOn: Booking.Sort
    ) = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        remoteMediator = BookingsPager(serviceId, communityId, bookingApi, sortOn, db, 5),
        pagingSourceFactory = { dao.pagedBookings(serviceId, 5, sortOn.toColumnName()) }
    ).flow

    /**
     * Has no remote mediator, so it pages only bookings already in the database, 5 at a time.
     */
    fun getServiceBookings(serviceId: String): Flow<PagingData<Booking>> {
        return Pager(
            config = PagingConfig(pageSize = 5, enablePlaceholders = false),
            pagingSourceFactory = { dao.allBookings(serviceId) }
        ).flow
    }

    /**
     * Only a successful response updates the cache; non-success responses and exceptions leave the
     * stored bookable untouched.
     */
    suspend fun refreshBookable(
        id: String,
        time: Long?
    ) {

        try {
            val response = bookingApi.getBookable(id, time, "upcoming_slots,permissions")
            if (response.isSuccessful) {
                val data = response.body()!!
                dao.updateBookable(data)
            }
        } catch (e: Throwable) {
            // Failures are ignored; the cached bookable stays as it is.
        }

    }

    suspend fun refreshBooking(
        id: String
    ): Resource<Booking?> {

        try {
            val response = bookingApi.getBooking(id, "booking_question_answers,permissions")
            if (!response.isSuccessful) {
                val apiResponse: ApiResponse<Booking> = ApiResponse(
                    null, response
                )
                // Falls back to a NETWORK_ERROR ApiError when ApiResponse yields no error.
                return Resource.errorResource(
                    apiResponse.error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
            } else {

                val data = response.body()!!
                dao.insertBooking(data)

                return Resource.successResource(data)
            }
        } catch (e: Throwable) {
            val apiResponse: ApiResponse<Booking> = ApiResponse(e)
            return Resource.errorResource(
                apiResponse.error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                null
            )
        }

    }

    /**
     * The status endpoint's body is not read; on success the booking is fetched again through
     * refreshBooking, so both the returned value and the cache reflect the server after the
     * change.
     */
    suspend fun updateBookingStatus(
        bookingId: String,
        statusRequest: UpdateBookingStatus
    ): Resource<Booking?> {

        try {
            val response = bookingApi.updateBookingStatus(
                bookingId, statusRequest
            )

            if (!response.isSuccessful) {
                val apiResponse: ApiResponse<Void> = ApiResponse(
                    null, response
                )
                return Resource.errorResource(apiResponse.error!!, null)
            } else {
                return refreshBooking(bookingId)
            }
        } catch (e: Throwable) {
            val apiResponse: ApiResponse<Booking> = ApiResponse(e)
            return Resource.errorResource(apiResponse.error!!, null)
        }

    }

}
