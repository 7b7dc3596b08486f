/*
 * Room access to issues and issue categories. The myIssue column splits issues into two lists.
 * replaceIssues clears one list and inserts the new issues with the flag set by markIssuesMine.
 * upsertIssue inserts or updates a single issue, and categories are replaced as a whole.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import androidx.paging.PagingSource

@Dao
abstract class IssueDao {

    @Transaction
    @Query("SELECT * FROM issues WHERE myIssue = :myIssue ORDER BY timestamp DESC")
    abstract fun pagedIssues(myIssue: Boolean): PagingSource<Int, IssueV2>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIssue(obj: IssueV2): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertIssues(obj: List<IssueV2>)

    @Update
    abstract fun updateIssue(obj: IssueV2)

    @Query("DELETE FROM issues WHERE myIssue = 1")
    abstract fun clearMyIssues()

    @Query("DELETE FROM issues WHERE myIssue = 0")
    abstract fun clearIssues()

    @Transaction
    open fun replaceIssues(issues: List<IssueV2>, myIssues: Boolean) {
        // Only the matching half of the table is cleared, so replacing my issues leaves the other
        // list stored.
        if (myIssues) clearMyIssues() else clearIssues()
        markIssuesMine(issues, myIssues)
    }

    @Transaction
    open fun replaceCategories(categories: List<IssueCategory>) {
        clearCategories()
        insertCategories(categories)
    }

    fun markIssuesMine(issues: List<IssueV2>, myIssues: Boolean) {
        // Sets the flag on the passed objects themselves before the insert, so callers see the
        // change in their own list.
        for (issue in issues) issue.isMyIssue = myIssues
        insertIssues(issues)
    }

    @Transaction
    open fun upsertIssue(issue: IssueV2) {
        // IGNORE returns -1 for an existing key, so an issue already stored is updated instead,
        // and other rows are left untouched.
        val id = insertIssue(issue)
        if (id == -1L) updateIssue(issue)
    }

    @Query("SELECT * FROM issueCategories WHERE parentCategory = :parent")
    abstract fun observeCategories(parent: String): LiveData<List<IssueCategory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategories(obj: List<IssueCategory>)

    @Query("DELETE FROM issueCategories")
    abstract fun clearCategories()

    @Query("SELECT * FROM issues WHERE id = :id")
    abstract fun observeIssue(id: String): LiveData<IssueV2?>

    @Query("SELECT * FROM issueCategories")
    abstract fun observeAllCategories(): LiveData<List<IssueCategory>>
}
