/*
 * Remote mediator for the internal replies of one issue: it fetches pages from the API newest
 * first, tags each reply with the issue id and stores it, and can clear that issue's cached
 * internal replies before a refresh.
 */
package repositories

import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.InternalReplyApi
import com.ixretec.ixretec.db.IxretecDatabase

import paging.PageBasedRemoteMediator
import retrofit2.Response

class InternalRepliesBoundary(
        private val issueId : String,
        private val internalReplyApi: InternalReplyApi,
        db : IxretecDatabase,
        maxCount : Int? = null) : PageBasedRemoteMediator<Reply, List<Reply>>(db, "internal_replies", maxCount) {
    override suspend fun clearCachedPages() {
        // The true flag limits the delete to internal replies of this issue, leaving its other
        // replies cached.
        this.database.replyDao().deleteRepliesOf(issueId, true)
    }

    override suspend fun fetchPage(page: Int, size: Int): Response<List<Reply>> {
        return this.internalReplyApi.getInternalReplies(issueId, "desc", page, size, "permissions")
    }

    override suspend fun saveItems(items: List<Reply>)  {
        return this.database.replyDao().insertAll(items.map {
            // Replies are stored under the issue id as owner, so the issue-scoped paged query can
            // find them.
            it.copy(ownerId = issueId) })
    }

    override fun extractItems(items: List<Reply>): List<Reply> {
        return items
    }
}
