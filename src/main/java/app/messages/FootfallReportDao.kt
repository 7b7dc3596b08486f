/*
 * Room access to footfall reports per service, matched by groupId: a bulk insert that replaces by
 * key, a per-service delete, a one-shot lookup by id, and a PagingSource that lists the newest
 * first.
 */
package app.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixretec.ixretec.api.model.FootfallReport
import androidx.paging.PagingSource

@Dao
interface FootfallReportDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFootfallReports(reports: List<FootfallReport>)

    @Query("DELETE FROM footfall_report WHERE groupId=:serviceId")
    suspend fun deleteFootfallReports(serviceId: String)

    /**
     * The PagingSource becomes invalid when the table changes, so Paging reloads.
     */
    @Query("SELECT * FROM footfall_report WHERE groupId=:serviceId ORDER BY timestamp DESC")
    fun pagedFootfallReports(serviceId: String): PagingSource<Int, FootfallReport>

    @Query("SELECT * FROM footfall_report WHERE id=:id")
    suspend fun getFootfallReport(id: String): FootfallReport?
}
