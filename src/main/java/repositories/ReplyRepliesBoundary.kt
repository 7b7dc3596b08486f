/*
 * Loads the nested replies of one reply into the database in pages. PageBasedRemoteMediator drives
 * paging and calls these hooks: fetchPage requests a page, extractItems takes the list from it,
 * saveItems stores it, and clearCachedPages drops stored replies.
 */
package repositories

import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

/**
 * Fetch nested replies from remote and persists in the database keyed by the root reply
 * id.
 */
class ReplyRepliesBoundary(
    private val reply: Reply,
    private val repliesApi: ReplyApi,
    db: IxretecDatabase,
    maxCount: Int? = null
): PageBasedRemoteMediator<Reply, List<Reply>>(
    listKey = "reply_replies",
    db = db,
    maxCount = maxCount
) {

    override suspend fun clearCachedPages() {
        // A null isInternal is treated as false.
        database.replyDao().deleteRepliesOf(reply.id, reply.isInternal ?: false)
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<Reply>> {
        return repliesApi.getNestedReplies(reply.id, page, "asc", pageSize, "permissions")
    }

    override suspend fun saveItems(items: List<Reply>) {
        // Each reply is stamped with the root reply's id as ownerId before insertion.
        val preparedReplies = items.map { it.copy(ownerId = reply.id) }
        database.replyDao().insertAll(preparedReplies)
    }

    override fun extractItems(fetchResult: List<Reply>): List<Reply> {
        return fetchResult
    }

}
