/*
 * Room DAO for the issues table: a LiveData of all issues with the highest score first, and a
 * clear that deletes every row.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.ixretec.ixretec.api.model.Issue

@Dao
abstract class IssueDao2 : BaseDao<Issue>() {
    @Query("SELECT * FROM issues ORDER BY score DESC")
    abstract fun observeAll(): LiveData<List<Issue>>

    @Query("DELETE FROM issues")
    abstract override fun clear()
}
