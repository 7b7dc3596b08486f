/*
 * Room access to replies, built on BaseDao's inserts. A reply belongs to a message when its msgId
 * or mgId equals that message's id. Internal and public replies are paged and deleted separately,
 * oldest first.
 */
package app.messages

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Reply
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ReplyDao : BaseDao<Reply>() {

    /**
     * pagedReplies hides replies marked deleted, while pagedRepliesAll keeps them.
     */
    @Transaction
    @Query("SELECT * FROM replies WHERE (msgId = :messageId OR mgId = :messageId) AND isDeleted = 0 AND isInternal = :internal ORDER BY timestamp")
    abstract fun pagedReplies(messageId: String, internal: Boolean): PagingSource<Int, Reply>

    @Query("SELECT * FROM replies WHERE (msgId = :messageId OR mgId = :messageId) AND isInternal = :internal ORDER BY timestamp")
    abstract fun pagedRepliesAll(messageId: String, internal: Boolean): PagingSource<Int, Reply>

    @Query("SELECT * FROM replies WHERE id = :replyId")
    abstract fun observeReply(replyId: String): Flow<Reply?>

    @Query("UPDATE replies SET isSeen = 1 WHERE id = :replyId")
    abstract fun markReplyRead(replyId: String)

    @Query("UPDATE replies SET isSent = 1 WHERE id = :replyId")
    abstract fun markReplySent(replyId: String)

    @Query("UPDATE replies SET isEdited = 1 WHERE id = :replyId")
    abstract fun markReplyEdited(replyId: String)

    /**
     * The row remains, and only pagedReplies stops showing it.
     */
    @Query("UPDATE replies SET isDeleted = 1 WHERE id = :replyId")
    abstract fun markReplyDeleted(replyId: String)

    /**
     * Deletes the row only when it belongs to the given message through either column.
     */
    @Query("DELETE FROM replies WHERE id = :replyId AND (msgId = :messageId OR mgId = :messageId)")
    abstract fun deleteReplyChild(messageId: String, replyId: String)

    @Query("DELETE FROM replies WHERE (msgId = :messageId OR mgId = :messageId) AND isInternal = :internal")
    abstract fun deleteRepliesOf(messageId: String, internal: Boolean)
}
