/*
 * Room data-access object for the channel table, with reads that also pull rows from the message
 * table. Room generates every abstract query. LiveData and Flow results re-run whenever a table
 * they read changes, while suspend reads return one snapshot. Single channels are matched on
 * serverId, passed in as communityId, together with id.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChannelRepository  {

    /**
     * `order` is quoted because ORDER is an SQL keyword; this group list sorts ascending, while
     * the per-community list below sorts descending.
     */
    @Query("SELECT * FROM channel WHERE groupId = :groupId ORDER BY `order`")
    abstract fun observeChannelsByGroup(groupId: String): LiveData<List<Channel>>

    @Query("SELECT * FROM channel WHERE serverId = :communityId ORDER BY `order` DESC")
    abstract fun observeChannels(communityId: String): LiveData<List<Channel>>

    /**
     * Returns null when no row matches both the id and the community.
     */
    @Query("SELECT * FROM channel WHERE id = :id AND serverId = :communityId")
    abstract suspend fun getChannel(communityId: String, id: String): Channel?

    @Query("UPDATE channel SET hasVoted = 1 WHERE serverId = :channelId")
    abstract fun markChannelRead(channelId: String)

    @Query("UPDATE channel SET pinnedMessageId = :pinnedMessage WHERE serverId = :communityId AND id = :channelId")
    abstract fun pinMessage(communityId: String, channelId: String, pinnedMessage: Message?)

    /**
     * REPLACE deletes any row whose key conflicts and then inserts the new one, so a channel sent
     * again overwrites the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChannels(channels: List<Channel>)

    @Update
    abstract suspend fun updateChannel(channel: Channel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertChannel(channel: Channel)

    @Query("DELETE FROM channel WHERE serverId = :communityId")
    abstract fun deleteChannelsByCommunity(communityId: String)

    @Query("DELETE FROM channel WHERE serverId = :communityId AND id = :channelId")
    abstract suspend fun leaveChannel(communityId: String, channelId: String)

    @Delete
    abstract fun deleteChannel(channel: Channel)

    @Query("DELETE FROM channel")
    abstract suspend fun clearChannels()

    @Transaction
    open suspend fun replaceChannels(communityId: String, channels: List<Channel>, activeChannelId: String) {
        deleteChannelsByCommunity(communityId)
        insertChannels(channels)
        clearChannels()
        leaveChannel(communityId, activeChannelId)
    }

    @Transaction
    open suspend fun switchSelectedChannel(communityId: String, channelId: String) {
        clearChannels()
        leaveChannel(communityId, channelId)
    }

    @Transaction
    open suspend fun upsertChannel(channel: Channel) {
        insertChannel(channel)
        updateChannel(channel)
        clearChannels()
        leaveChannel(channel.communityId, channel.id)
    }

    /**
     * LIMIT 1 with no ORDER BY yields whichever row SQLite returns first, and the LiveData holds
     * null while the table is empty.
     */
    @Query("SELECT * FROM channel LIMIT 1")
    abstract fun observeCurrentChannel(): LiveData<Channel>

    @Query("SELECT * FROM message WHERE channelId = :channelId AND channelServerId = :communityId ORDER BY dateCreated ASC")
    abstract fun observeMessages(channelId: String, communityId: String): Flow<Message?>

    /**
     * The inner join drops channels whose pinnedMessageId matches no message. The CASE sorts
     * undated messages after dated ones, and the LiveData takes the first row: pinned messages
     * dated 5, 3 and null give the one dated 3.
     */
    @Query( "SELECT pinnedMessage.* FROM channel " +
            "INNER JOIN message AS pinnedMessage ON pinnedMessage.id = channel.pinnedMessageId " +
            "ORDER BY CASE WHEN pinnedMessage.dateCreated IS NULL THEN 1 ELSE 0 END, pinnedMessage.dateCreated ASC")
    abstract fun observePinnedMessage(): LiveData<Message>

}
