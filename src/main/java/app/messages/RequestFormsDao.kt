/*
 * Room data-access object for request forms and submissions, both filtered by the contactId column
 * that callers pass as a service id. Forms are observed as LiveData or Flow. Submissions are
 * exposed as PagingSource objects sorted with the newest postedAt first. The default methods on
 * the interface combine simpler queries inside one transaction.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import kotlinx.coroutines.flow.Flow

@Dao
interface RequestFormsDao {
    @Query("SELECT * FROM requestform WHERE contactId = :serviceId ORDER BY name ASC")
    fun observeForms(serviceId: String): LiveData<List<RequestForm>>

    @Query("SELECT * FROM requestform WHERE id = :formId")
    fun observeForm(formId: String): Flow<RequestForm?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertForms(forms: List<RequestForm>)

    @Query(value = "DELETE FROM requestform WHERE contactId = :serviceId")
    fun deleteFormsByService(serviceId: String)

    /**
     * Deleting first and then inserting, inside one transaction, drops stored forms that are
     * absent from the new list without ever showing observers an empty list.
     */
    @androidx.room.Transaction
    fun replaceForms(forms: List<RequestForm>, serviceId: String) {
        deleteFormsByService(serviceId)
        insertForms(forms)
    }

    @Query("SELECT * FROM requestsubmission WHERE id = :submissionId")
    fun observeSubmission(submissionId: String): Flow<RequestSubmission?>

    /**
     * Returns null when no submission has this id.
     */
    @Query("SELECT contactId FROM requestsubmission WHERE id = :submissionId")
    suspend fun findServiceIdForSubmission(submissionId: String): String?

    @Query("SELECT * FROM requestsubmission WHERE contactId = :serviceId ORDER BY postedAt DESC")
    fun pagingSubmissionsForService(serviceId: String): PagingSource<Int, RequestSubmission>

    /**
     * isMine splits a service's submissions into two sets, and clearSubmissions empties one set
     * without touching the other.
     */
    @Query("SELECT * FROM requestsubmission WHERE contactId = :serviceId AND isMine = :isMine ORDER BY postedAt DESC")
    fun pagingSubmissions(serviceId: String, isMine: Boolean): PagingSource<Int, RequestSubmission>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubmissions(submissions: List<RequestSubmission>)

    @Query("DELETE FROM requestsubmission WHERE contactId = :serviceId AND isMine = :isMine")
    fun clearSubmissions(serviceId: String, isMine: Boolean)

    /**
     * LIMIT caps the total number of rows the paging source can ever load; with a count of 0 it
     * loads none.
     */
    @Query("SELECT * FROM requestsubmission WHERE contactId = :serviceId AND isMine = :isMine ORDER BY postedAt DESC LIMIT :count")
    fun pagingSubmissionsWithLimit(serviceId: String, isMine: Boolean, count: Int): PagingSource<Int, RequestSubmission>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSubmission(submission: RequestSubmission): Long

    @Update
    suspend fun updateSubmission(submission: RequestSubmission)

    @Transaction
    suspend fun upsertSubmission(submission: RequestSubmission) {
        // Inserting first means a new submission costs one statement; an existing one falls
        // through to the update, which matches it by primary key.
        val id = insertSubmission(submission)
        // -1 means the row already exists and the insert was ignored
        if (id == -1L) {
            updateSubmission(submission)
        }
    }

    @Query("SELECT * FROM requestsubmission WHERE id = :submissionId")
    suspend fun getSubmission(submissionId: String): RequestSubmission?

    @Query("SELECT * FROM requestsubmission WHERE contactId = :serviceId ORDER BY postedAt DESC")
    fun pagingAllSubmissions(serviceId: String): PagingSource<Int, RequestSubmission>
}
