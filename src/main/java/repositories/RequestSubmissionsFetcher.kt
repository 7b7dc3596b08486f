/*
 * Mirrors paged request-form submissions for one service into the local request submission table.
 * Whether entityId is null picks everything: the getAllSubmissions or getMySubmissions endpoint,
 * the "all" or "mine" mediator key, the isMySubmission flag stamped on each item, and the flag
 * passed to clearSubmissions. Both endpoints ask for answers, approval flow and permissions.
 */
package repositories

import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

internal class RequestSubmissionsFetcher(
    private val serviceId: String,
    private val requestFormsApi: RequestFormsApi,
    private val entityId: String?,
    db: IxretecDatabase,
    maxCount: Int?
) : PageBasedRemoteMediator<RequestSubmission, List<RequestSubmission>>(
    db,
    "request_submissions_${if (entityId == null) "all" else "mine"}",
    maxCount
) {

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<RequestSubmission>> {
        return if (entityId == null) requestFormsApi.getAllSubmissions(
            serviceId,
            page = page,
            count = pageSize,
            include = "submission_answers,approval_flow,permissions"
        ) else requestFormsApi.getMySubmissions(
            serviceId,
            page,
            pageSize,
            include = "submission_answers,approval_flow,permissions"
        )
    }

    override fun extractItems(items: List<RequestSubmission>): List<RequestSubmission> {
        // apply sets the flag in place and returns the same item, so no copies are made before
        // saving.
        return items.map { it.apply { this.isMySubmission = entityId != null } }
    }

    override suspend fun clearCachedPages() {
        database.requestSubmissionDao().clearSubmissions(serviceId, entityId != null)
    }

    override suspend fun saveItems(items: List<RequestSubmission>) {
        database.requestSubmissionDao().insertSubmissions(items)
    }

}
