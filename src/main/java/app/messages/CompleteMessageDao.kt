/*
 * Room access to messages and the reply counts tied to them, built on BaseDao's insert and clear
 * methods. The channel, pinned, draft, scheduled and timeline lists are LiveData queries that
 * filter on flags such as isDraft, isDeleted and channelId. Single-field updates change those
 * flags on one message. Most deletes only set isDeleted, so the lists hide the message while the
 * row stays. replaceMessages swaps the stored page of a channel for a fresh one in one
 * transaction.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Reply

@Dao
abstract class CompleteMessageDao : BaseDao<CompleteMessage>() {
    /**
     * Lists every non-deleted message of the group, drafts and scheduled ones included, newest
     * first.
     */
    @Query("SELECT * FROM messages WHERE groupId = :groupId AND isDeleted = 0 ORDER BY timestamp desc")
    abstract fun observeGroupMessages(groupId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE id = :id")
    abstract fun observeMessage(id: String): LiveData<CompleteMessage?>

    @Query("SELECT * FROM messages WHERE id = :id")
    abstract suspend fun getMessage(id: String): CompleteMessage?

    @Query("SELECT * FROM messages WHERE groupId = :groupId AND channelId = :channelId AND isDraft = 0 AND channelId != 'scheduled' AND isDeleted = 0 ORDER BY timestamp DESC")
    abstract fun observeChannelMessages(groupId: String, channelId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE groupId = :groupId AND isPinned = 1 AND channelId != 'scheduled' AND isDraft = 0 ORDER BY timestamp DESC")
    abstract fun observePinnedMessages(groupId: String): LiveData<List<CompleteMessage>>

    /**
     * My timeline: the messages marked inMyTimeline (their channel followed when they were stored).
     */
    @Query("SELECT * FROM messages WHERE inGroupId = :groupId AND inMyTimeline = 1 AND publishStatus = 'published' AND isDeleted = 0 ORDER BY score DESC")
    abstract fun observeTimelineMessages(groupId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE groupId = :groupId AND isDraft = 1 AND isDeleted = 0 ORDER BY timestamp DESC")
    abstract fun observeGroupDrafts(groupId: String): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE groupId = :groupId AND channelId = 'scheduled' AND isDeleted = 0 ORDER BY sendTimestamp DESC")
    abstract fun observeGroupScheduled(groupId: String): LiveData<List<CompleteMessage>>

    /**
     * A reply counts when either msgId or mgId equals the id, so replies linked through either
     * column are included; replies marked deleted are not.
     */
    @Query("SELECT COUNT(*) FROM replies WHERE (msgId = :id OR mgId = :id) AND isDeleted = 0")
    abstract fun countReplies(id: String): Int

    @Query("UPDATE messages SET isSeen = 1 WHERE id = :msgId")
    abstract fun markMessageRead(msgId: String)

    @Query("UPDATE messages SET isSent = 1 WHERE id = :msgId")
    abstract fun markMessageSent(msgId: String)

    /**
     * Takes the community's messages out of My timeline, before a fresh My timeline page marks its own.
     */
    @Query("UPDATE messages SET inMyTimeline = 0 WHERE inGroupId = :groupId")
    abstract fun clearTimelineMarks(groupId: String)

    /**
     * The row stays, but the list queries that check isDeleted = 0 drop it; deleteMessage is the
     * call that removes the row itself.
     */
    @Query("UPDATE messages SET isDeleted = 1 WHERE id = :msgId")
    abstract fun markMessageDeleted(msgId: String)

    /**
     * A like (change 1) or its withdrawal (change -1) as the server accepted it.
     */
    @Query("UPDATE messages SET isInterested = :isInterested, interestCount = interestCount + :change WHERE id = :msgId")
    abstract fun updateInterest(msgId: String, isInterested: Boolean, change: Int)

    /**
     * Storing a List<Reply> in a column needs a Room TypeConverter for that type.
     */
    @Query("UPDATE messages SET latestReplies = :latestReplies WHERE id = :msgId")
    abstract fun updateLatestReplies(msgId: String, latestReplies: List<Reply>)

    @Query("DELETE FROM messages WHERE channelId = :channelId")
    abstract fun deleteMessagesInChannel(channelId: String)

    @Query("DELETE FROM messages WHERE id = :msgId")
    abstract fun deleteMessage(msgId: String)

    /**
     * Replaces the stored messages of a channel; the special channel ids clear their own subsets.
     */
    @Transaction
    open fun replaceMessages(items: List<CompleteMessage>, channelId: String) {
        // Example: channelId "drafts" deletes every isDraft row, not only one channel's, before
        // the insert; any other id deletes only the rows with that channelId.
        when (channelId) {
            "mytimeline" -> clearTimelineMessages()
            "drafts" -> clearDraftMessages()
            "scheduled" -> clearScheduledMessages()
            "all" -> clear()
            else -> deleteMessagesInChannel(channelId)
        }
        // The items are inserted with REPLACE after the delete, so an item outside the cleared
        // subset still overwrites its stored row by key.
        insertAll(items)
    }

    @Query("DELETE FROM messages")
    abstract override fun clear()

    @Query("DELETE FROM messages WHERE isDraft = 1")
    abstract fun clearDraftMessages()

    @Query("DELETE FROM messages WHERE channelId = 'scheduled'")
    abstract fun clearScheduledMessages()

    @Query("DELETE FROM messages WHERE channelId = 'mytimeline'")
    abstract fun clearTimelineMessages()
}
