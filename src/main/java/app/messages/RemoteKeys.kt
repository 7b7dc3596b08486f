/*
 * Holds one nullable next page key for each listType.
 */
package app.messages

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKeys(
    @PrimaryKey val listType: String,
    val nextKey: Int?
)
