/*
 * Room access to the directories table, which holds a tree: the root row has id "group" and other
 * rows point to their parent through parentDirectory. replaceChildren refreshes one level inside a
 * transaction, and neither delete query ever removes the root row itself.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.GenericResource
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DirectoryDao {

    @Query("SELECT * FROM directories WHERE id = 'group'")
    abstract fun observeRootDirectory(): LiveData<Directory>

    @Query("SELECT * FROM directories WHERE id = :id")
    abstract fun observeDirectory(id: String): LiveData<Directory>

    /**
     * Replaces the children of a directory; "group" stands for the root directory.
     */
    @Transaction
    open fun replaceChildren(childrenOfId: String, resources: List<GenericResource>) {
        // For the root, every non-root row is deleted, deeper levels included; for any other id,
        // only its direct children are deleted.
        if (childrenOfId == "group") {
            clearGroupDirectories()
        } else {
            deleteChildrenOf(childrenOfId)
        }
        insertDirectories(resources)
    }

    /**
     * Returns direct children only.
     */
    @Query("SELECT * FROM directories WHERE parentDirectory = :dirId")
    abstract fun observeChildren(dirId: String): Flow<List<GenericResource>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDirectories(obj: List<GenericResource>)

    @Query("DELETE FROM directories WHERE parentDirectory = :dirId AND id != 'group'")
    abstract fun deleteChildrenOf(dirId: String)

    @Query("DELETE FROM directories WHERE id != 'group'")
    abstract fun clearGroupDirectories()
}
