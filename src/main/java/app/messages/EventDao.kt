/*
 * Exposes the events table, newest first, as LiveData, with inserts inherited from BaseDao.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.ixretec.ixretec.api.model.Event

@Dao
abstract class EventDao : BaseDao<Event>() {

    @Query("SELECT * FROM events ORDER BY timestamp DESC")
    abstract fun observeEvents(): LiveData<List<Event>>
}
