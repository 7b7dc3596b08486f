/*
 * Remote mediator for the public replies of one request-form submission: it fetches pages oldest
 * first, stamps each reply with the submission id as owner and stores it, and clears that
 * submission's non-internal replies when the cache is reset. It mirrors InternalRepliesBoundary
 * but uses a different cache key, flag and sort order.
 */
package repositories

import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.db.IxretecDatabase

import paging.PageBasedRemoteMediator
import retrofit2.Response

class SubmissionRepliesBoundary(private val submissionId : String,
                                private val requestsApi: RequestFormsApi,
                                db : IxretecDatabase,
                                maxCount : Int? = null) : PageBasedRemoteMediator<Reply, List<Reply>>(db, "submission_replies", maxCount) {
    override suspend fun clearCachedPages() {
        // The false flag keeps the delete to non-internal replies of this submission.
        this.database.replyDao().deleteRepliesOf(submissionId, false)
    }

    override suspend fun fetchPage(page: Int, size: Int): Response<List<Reply>> {

        return requestsApi.getReplies(
                submissionId = submissionId,
                sort = "asc",
                page = page,
                count = size,
                include = "permissions"
        )
    }

    override suspend fun saveItems(items: List<Reply>)  {
        return this.database.replyDao().insertAll(items.map {
            // Owner is set to the submission id so the stored replies can be read back per
            // submission.
            it.copy(ownerId = submissionId) })
    }

    override fun extractItems(items: List<Reply>): List<Reply> {
        return items
    }
}
