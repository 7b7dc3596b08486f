/*
 * Stores discount submissions in Room, split per service by the is_mine flag. Submissions are read
 * paged in id order, or as one row per discount. The insert-or-update path keeps an existing row
 * in place instead of replacing it.
 */
package app.messages

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.DiscountSubmission
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscountSubmissionDao {

    @Transaction
    suspend fun upsertSubmission(submission: DiscountSubmission) {
        // With IGNORE, Room returns -1 when the insert hits an existing key, so only then is the
        // row updated. The transaction keeps the failed insert and the update together.
        if (insertSubmissionIgnore(submission) == -1L) {
            updateSubmission(submission)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSubmissionIgnore(submission: DiscountSubmission): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubmissions(submissions: List<DiscountSubmission>)

    @Update
    suspend fun updateSubmission(submission: DiscountSubmission)

    @Query(
        """SELECT * FROM discount_submission_table
            WHERE service_id = :serviceId AND is_mine = :isMine
            ORDER BY id"""
    )
    fun getPagedSubmissions(serviceId: String, isMine: Boolean): PagingSource<Int, DiscountSubmission>

    /**
     * Yields null when no submission references the discount; if several do, the id of the first
     * returned row is used.
     */
    @Query("SELECT id FROM discount_submission_table WHERE discount_id = :discountId")
    suspend fun getSubmissionId(discountId: String): String?

    @Delete
    suspend fun deleteSubmission(submission: DiscountSubmission)

    @Query(
        """DELETE FROM discount_submission_table
            WHERE service_id = :serviceId AND is_mine = :isMine"""
    )
    fun deleteSubmissions(serviceId: String, isMine: Boolean)

    /**
     * Emits null while no row matches and emits again whenever the table changes.
     */
    @Query("SELECT * FROM discount_submission_table WHERE discount_id = :discountId")
    fun observeSubmission(discountId: String): Flow<DiscountSubmission?>

}
