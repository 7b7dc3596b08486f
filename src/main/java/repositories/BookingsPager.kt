/*
 * Keeps one service's bookings in the local database, filled page by page from the booking API
 * through the PageBasedRemoteMediator base class, which receives the database, the "bookings" key
 * and an optional maxCount. A fetched page is already a plain list of bookings, so it is returned
 * unchanged and stored as it is.
 */
package repositories

import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator

class BookingsPager(
    private val serviceId: String,
    private val communityId: String,
    private val bookingApi: BookingApi,
    private val sortOn: Booking.Sort,
    db: IxretecDatabase,
    maxCount: Int? = null) : PageBasedRemoteMediator<Booking, List<Booking>>(db, "bookings", maxCount) {


    override suspend fun clearCachedPages() {
        // Deletes by serviceId alone, so sortOn and communityId play no part in what is cleared.
        database.bookingDao().deleteBookings(serviceId)
    }


    override suspend fun fetchPage(page: Int, itemsPerPage: Int)
            = bookingApi.getMyBookings(serviceId, page, itemsPerPage, sortOn, "booking_question_answers,permissions")


    override fun extractItems(localItem: List<Booking>) = localItem


    override suspend fun saveItems(localItems: List<Booking>) = database.bookingDao().insertBookings(localItems)



}
