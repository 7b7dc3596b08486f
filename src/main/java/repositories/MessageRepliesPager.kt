/*
 * Pages a message's replies from the API into the database through the shared page-based mediator,
 * requesting them in "desc" order. Before insertion, each fetched reply is copied with ownerId set
 * to the parent message id. Clearing cached pages removes replies through deleteRepliesOf for that
 * message id only.
 */
package repositories

import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

class MessageRepliesPager(
    private val messageId: String,
    private val repliesApi: MessagesApi,
    db: IxretecDatabase,
    maxCount: Int? = null
) : PageBasedRemoteMediator<Reply, List<Reply>>(db, "message_replies", maxCount) {

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<Reply>> =
        repliesApi.getRepliesSuspend(messageId, page, "desc", pageSize, "permissions")

    override suspend fun clearCachedPages() {
        database.replyDao().deleteRepliesOf(messageId, false)
    }

    override suspend fun saveItems(items: List<Reply>) {
        database.replyDao().insertAll(items.map { it.copy(ownerId = messageId) })
    }

    override fun extractItems(items: List<Reply>): List<Reply> = items
}
