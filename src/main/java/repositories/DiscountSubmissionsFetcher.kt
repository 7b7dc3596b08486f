/*
 * Syncs the discount submissions of one service from the paged discounts API into the local
 * submission table. A null entityId selects the all-submissions endpoint and the "all" cache key,
 * and any non-null entityId selects the caller's own submissions and the "mine" key. Every fetched
 * item is flagged isMySubmission to match, and clearing passes the same service id and flag to the
 * DAO.
 */
package repositories

import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

internal class DiscountSubmissionsFetcher(
    private val serviceId: String,
    private val discountsApi: DiscountsApi,
    private val entityId: String?,
    db: IxretecDatabase,
    maxCount: Int?
) : PageBasedRemoteMediator<DiscountSubmission, List<DiscountSubmission>>(
    db,
    "request_submissions_${if (entityId == null) "all" else "mine"}",
    maxCount
) {

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<DiscountSubmission>> {
        return if (entityId == null) discountsApi.getAllSubmissions(
            serviceId,
            page = page,
            count = pageSize,
            include = "submission_answers,approval_flow,permissions"
        ) else discountsApi.getMySubmissions(
            serviceId,
            page,
            pageSize,
            include = "submission_answers,approval_flow,permissions"
        )
    }

    override fun extractItems(items: List<DiscountSubmission>): List<DiscountSubmission> {
        // apply mutates and returns each item, so the mapped list holds the same objects with the
        // flag set.
        return items.map { it.apply { this.isMySubmission = entityId != null } }
    }

    override suspend fun clearCachedPages() {
        database.discountSubmissionDao().deleteSubmissions(serviceId, entityId != null)
    }

    override suspend fun saveItems(items: List<DiscountSubmission>) {
        database.discountSubmissionDao().insertSubmissions(items)
    }

}
