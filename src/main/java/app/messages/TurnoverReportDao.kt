/*
 * Caches turnover reports per community and company and serves them as LiveData, as a capped list
 * or through a paging factory. Writes go through insert-or-ignore followed by an update, so
 * existing rows stay in place. replaceReports empties the table before merging.
 * replaceReportsAfterClear removes only rows whose id contains a colon.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport

@Dao
abstract class TurnoverReportDao {
    @Transaction
    @Query("SELECT * FROM turnover_report WHERE community_id = :communityId AND user_id = :companyId ORDER BY timestamp DESC LIMIT :count")
    abstract fun getTurnoverReports(
        communityId: String,
        companyId: String,
        count: Int
    ): LiveData<List<TurnoverReport>>

    @Transaction
    @Query("SELECT * FROM turnover_report WHERE community_id = :communityId AND user_id = :companyId ORDER BY timestamp DESC")
    abstract fun getTurnoverReportFactory(
        communityId: String,
        companyId: String
    ): DataSource.Factory<Int, TurnoverReport>

    @Transaction
    @Query("SELECT * FROM turnover_report WHERE community_id = :communityId AND user_id = :companyId AND status = 'OPEN' ORDER BY end_timestamp DESC")
    abstract fun getOpenTurnovers(communityId:String, companyId:String): LiveData<List<OpenTurnoverReport>>

    @Transaction
    @Query("SELECT * FROM turnover_report WHERE scheme_id = :schemeId AND period_id = :periodId")
    abstract fun getOpenTurnoverByPeriod(schemeId:String, periodId:String): LiveData<OpenTurnoverReport?>

    @Transaction
    @Query("SELECT * FROM turnover_report WHERE id = :id")
    abstract fun getTurnoverReportById(id: String): LiveData<TurnoverReport>

    @Query("DELETE FROM turnover_report")
    abstract fun deleteAllReports()

    /**
     * The LIKE pattern matches any id containing a colon. Other rows are kept and then merged by
     * insertNewReports.
     */
    @Query("DELETE FROM turnover_report WHERE id like '%:%'")
    abstract fun deleteAllCachedReports()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOrIgnoreReports(report: List<TurnoverReport>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOrIgnoreReport(report: TurnoverReport): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReport(report: TurnoverReport)

    @Update
    abstract fun updateReports(report: List<TurnoverReport>)

    @Transaction
    open fun replaceReports(objList: List<TurnoverReport>) {
        deleteAllReports()
        insertNewReports(objList)
    }
    @Transaction
    open fun replaceReportsAfterClear(objList: List<TurnoverReport>) {
        deleteAllCachedReports()
        insertNewReports(objList)
    }

    /**
     * A result of -1 means the id already exists; the REPLACE insert then overwrites that row.
     */
    @Transaction
    open fun upsertReport(obj: TurnoverReport) {
        if (insertOrIgnoreReport(obj) == -1L) {
            insertReport(obj)
        }
    }

    @Transaction
    open fun insertNewReports(objList: List<TurnoverReport>) {
        // Room returns one row id per input in the same order, with -1 for each ignored conflict,
        // so results[i] belongs to objList[i]. For [a, b, c] with b already stored, results is
        // [r1, -1, r3] and only b is passed to updateReports.
        val results = insertOrIgnoreReports(objList)

        // Gather the objects that are already present
        val toBeUpdate = mutableListOf<TurnoverReport>()
        for (i in results.indices) {
            if (results[i] == -1L) {
                toBeUpdate.add(objList[i])
            }
        }

        // An empty list means every report was newly inserted, so no update is issued.
        if (toBeUpdate.isNotEmpty()) {
            updateReports(toBeUpdate)
        }
    }
}
