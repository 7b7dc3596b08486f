/*
 * Room access to quick lists. Inserts replace by key, and a list is read by id as LiveData or by
 * its relatesTo group as a Flow. replaceQuickLists swaps the whole table in one transaction.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.QuickList
import kotlinx.coroutines.flow.Flow

@Dao
abstract class QuickListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertQuickList(quickList: QuickList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertQuickLists(quickLists: List<QuickList>)

    @Update
    protected abstract fun updateQuickList(quickList: QuickList)

    @Transaction
    open fun upsertQuickList(quickList: QuickList) {
        insertQuickList(quickList)
        updateQuickList(quickList)
    }

    @Transaction
    open suspend fun replaceQuickLists(quickLists: List<QuickList>) {
        // An empty list leaves the table empty, and observers see only the committed result.
        clearQuickLists()
        insertQuickLists(quickLists)
    }

    @Query("DELETE FROM quick_lists")
    abstract suspend fun clearQuickLists()

    @Query("SELECT * FROM quick_lists WHERE id=:id")
    abstract fun observeQuickList(id: String): LiveData<QuickList?>

    @Query("SELECT * FROM quick_lists WHERE relatesTo=:groupId")
    abstract fun observeGroupQuickLists(groupId: String): Flow<List<QuickList>>
}
