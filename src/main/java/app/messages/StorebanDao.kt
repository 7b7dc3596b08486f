/*
 * Room data-access object for Storeban rows: a paged newest-first list per service, a LiveData for
 * a single ban, and bulk writes that replace conflicting rows.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Storeban

@Dao
interface StorebanDao {
    @Query("SELECT * FROM storeban WHERE serviceId = :serviceId ORDER BY created DESC")
    fun observeBansPaged(serviceId: String): PagingSource<Int, Storeban>

    @Query("SELECT * FROM storeban WHERE id = :banId")
    fun getBan(banId: String): LiveData<Storeban?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBans(bans: List<Storeban>)

    @Query("DELETE FROM storeban")
    suspend fun deleteAllBans()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg ban: Storeban)

    @Transaction
    suspend fun deleteAndInsertAll(bans: List<Storeban>) {
        deleteAllBans()
        insertBans(bans)
    }
}
