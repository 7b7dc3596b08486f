/*
 * Keeps the list of environments and exposes the selected one, and the community it points to, as
 * flows. updateEnvironment writes the old environment with isActive false and the new one with
 * isActive true in one transaction. replaceEnvironments swaps the whole list in one transaction.
 */
package app.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EnvironmentEventDao {

    /**
     * IS instead of = lets null ids match each other. LIMIT 1 picks a single community if more
     * than one environment is selected.
     */
    @Query("SELECT community_table.* FROM community_table INNER JOIN environments ON community_table.kizasId IS environments.community_id WHERE environments.selected IS 1 LIMIT 1")
    abstract fun observeCurrentCommunity(): Flow<CommunityEntity?>

    /**
     * The inner join requires some environment to reference the community, so a community that no
     * environment points at yields null.
     */
    @Query("SELECT community_table.* FROM community_table INNER JOIN environments ON community_table.kizasId IS environments.community_id WHERE community_table.kizasId IS :communityId")
    abstract fun observeCommunityById(communityId:String): Flow<CommunityEntity?>

    @Query("SELECT environments.* FROM environments WHERE selected IS 1")
    abstract fun observeCurrentEnvironment(): Flow<Environment?>

    @Query("SELECT environments.* FROM environments")
    abstract fun observeEnvironmentList(): Flow<List<Environment>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEnvironments(environments: List<Environment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEnvironment(environment: Environment)

    /**
     * If old and new share a primary key, the second insert replaces the first, so the row ends
     * active. With a null old environment only the new one is written.
     */
    @Transaction
    open suspend fun updateEnvironment(oldEnvironment: Environment?, newEnvironment: Environment) {
        oldEnvironment?.let {
            // Only isActive differs from the original; every other copied field keeps its value.
            val old = it.copy(
                communityId = it.communityId,
                isActive = false
            )
            insertEnvironment(old)
        }
        val new = newEnvironment.copy(
            communityId = newEnvironment.communityId,
            isActive = true
        )
        insertEnvironment(new)
    }

    @Query("DELETE FROM environments")
    abstract suspend fun clearEnvironments()

    @Transaction
    open suspend fun replaceEnvironments(environments: List<Environment>) {
        // Clearing first removes environments missing from the new list. Both steps commit
        // together, so observers never see the empty table.
        clearEnvironments()
        insertEnvironments(environments)
    }
}
