/*
 * Reads, replaces and deletes the one RemoteKeys row per listType; getRemoteKey returns null when
 * none is stored.
 */
package app.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemoteKeysDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemoteKey(remoteKey: RemoteKeys)

    @Query("SELECT * FROM remote_keys WHERE listType = :listType")
    suspend fun getRemoteKey(listType: String): RemoteKeys?

    @Query("DELETE FROM remote_keys WHERE listType = :listType")
    suspend fun deleteRemoteKeys(listType: String)
}
