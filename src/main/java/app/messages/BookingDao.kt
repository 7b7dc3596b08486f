/*
 * Room access to bookings, bookables and booking categories, with each row tied to a service by
 * its groupId column. Bookables are replaced per service in one transaction. Bookings are written
 * one at a time with an insert-or-update, or in bulk with replacement on conflict. Reads come back
 * as Flows, LiveData or PagingSource pages for Paging.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

@Dao
interface BookingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooking(obj: Booking)

    /**
     * IGNORE makes Room return -1 instead of a row id when the primary key already exists, and
     * upsertBooking relies on this.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun upsertBookingId(booking: Booking): Long

    /**
     * ABORT makes a constraint conflict throw and roll back the statement.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateBookable(bookable: Bookable)

    @Update
    suspend fun updateBooking(booking: Booking)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookables(bookables: List<Bookable>)

    @Query("SELECT * FROM bookables WHERE id=:bookableId")
    fun observeBookable(bookableId: String): Flow<Bookable?>

    @Query("SELECT * FROM bookables WHERE groupId=:serviceId ORDER BY title ASC")
    fun observeBookablesOf(serviceId: String): LiveData<List<Bookable>>

    /**
     * Only bookables whose categoryId is in filterCategories are returned; an empty list matches
     * none.
     */
    @Query("SELECT * FROM bookables WHERE groupId=:serviceId AND categoryId IN (:filterCategories) ORDER BY title ASC")
    fun observeBookables(serviceId: String, filterCategories: List<String>): LiveData<List<Bookable>>

    @Query("DELETE FROM bookables WHERE groupId=:serviceId")
    fun deleteBookables(serviceId: String)

    @Query("DELETE FROM bookings WHERE groupId=:serviceId")
    fun deleteBookings(serviceId: String)

    @Query("SELECT * FROM bookings WHERE groupId=:serviceId ORDER BY :sortOn DESC")
    fun pagedBookings(serviceId: String, count: Int, sortOn: String): PagingSource<Int, Booking>

    @Query("SELECT * FROM bookings WHERE groupId=:serviceId ORDER BY updatedOn DESC")
    fun allBookings(serviceId: String): PagingSource<Int, Booking>

    @Query("SELECT * FROM bookings WHERE id=:bookingId")
    fun observeBooking(bookingId: String): Flow<Booking?>

    @Query("SELECT status FROM bookings WHERE id=:bookingId")
    suspend fun getBookingStatus(bookingId: String): String

    @Query("SELECT * FROM bookings WHERE groupId=:serviceId ORDER BY :sortOn DESC")
    fun pagedBookingsSorted(serviceId: String, sortOn: String): PagingSource<Int, Booking>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookings(bookings: List<Booking>)

    @Transaction
    fun replaceBookables(bookables: List<Bookable>, serviceId: String) {
        // Deleting first drops the bookables of this service that the new list lacks, and the
        // transaction keeps observers from seeing the service with no bookables.
        deleteBookables(serviceId)
        insertBookables(bookables)
    }

    /**
     * Inserts the booking, or updates it when it is already stored.
     */
    @Transaction
    suspend fun upsertBooking(booking: Booking) {
        // Example: a new booking gets a row id back and nothing more happens; a booking already
        // stored gets -1 and is then written by updateBooking.
        val id = upsertBookingId(booking)
        if (id == -1L) updateBooking(booking)
    }

    @Query("SELECT * FROM booking_categories WHERE groupId=:serviceId")
    fun getCategories(serviceId: String): Flow<List<BookableCategory>>
}
