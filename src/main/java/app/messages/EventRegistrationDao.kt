/*
 * Room access to event registrations, using BaseDao for plain inserts and adding per-event reads,
 * status and payment-status updates, and deletes. replaceForEvent drops the registrations of one
 * event and inserts the new list in one transaction, so observers of that event never see it half
 * replaced.
 */
package app.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationStatus
import com.ixretec.ixretec.api.model.PaymentStatus
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EventRegistrationDao : BaseDao<EventRegistration>() {

    /**
     * Newest registrations first, emitted again whenever the table changes.
     */
    @Query("SELECT * FROM events_registrations WHERE eventId = :eventId ORDER BY timestamp DESC")
    abstract fun observeRegistrations(eventId: String): Flow<List<EventRegistration>>

    /**
     * LIMIT 1 with no ORDER BY returns any one of the registrations when an event has several.
     */
    @Query("SELECT * FROM events_registrations WHERE eventId = :eventId LIMIT 1")
    abstract suspend fun getRegistration(eventId: String): EventRegistration?

    @Query("UPDATE events_registrations SET status = :newStatus WHERE id = :registrationId")
    abstract suspend fun updateRegistrationStatus(registrationId: String, newStatus: EventRegistrationStatus)

    /**
     * deleteForEvent and deleteRegistrationsForEvent run the same delete; only the suspend one can
     * be called from a coroutine without blocking.
     */
    @Query("DELETE FROM events_registrations WHERE eventId = :eventId")
    abstract fun deleteForEvent(eventId: String)

    @Transaction
    open fun replaceForEvent(eventId: String, registrations: List<EventRegistration>) {
        deleteForEvent(eventId)
        insertAll(registrations)
    }

    @Query("DELETE FROM events_registrations WHERE id = :registrationId")
    abstract fun deleteRegistration(registrationId: String)

    @Query("UPDATE events_registrations SET paymentStatus = :newStatus WHERE id = :registrationId")
    abstract suspend fun updatePaymentStatus(registrationId: String, newStatus: PaymentStatus)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRegistrations(registrations: List<EventRegistration>)

    @Query("DELETE FROM events_registrations WHERE eventId = :eventId")
    abstract suspend fun deleteRegistrationsForEvent(eventId: String)
}
