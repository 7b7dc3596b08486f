/*
 * Syncs the replies of one discount from the paged discounts API into the local reply table, under
 * the mediator key "submission_replies". Pages are requested in ascending order with permissions
 * included, and pass through extractItems unchanged.
 */
package repositories

import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

internal class DiscountRepliesFetcher(
    private val discountId: String,
    private val discountApi: DiscountsApi,
    db: IxretecDatabase,
    maxCount: Int? = null
) : PageBasedRemoteMediator<Reply, List<Reply>>(db, "submission_replies", maxCount) {
    override suspend fun clearCachedPages() {
        database.replyDao().deleteRepliesOf(discountId, false)
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<Reply>> {
        return discountApi.getReplies(
            discountId,
            "asc",
            page,
            pageSize,
            "permissions"
        )
    }

    override fun extractItems(items: List<Reply>): List<Reply> {
        return items
    }

    override suspend fun saveItems(items: List<Reply>) {
        // Each reply is stamped with discountId as its ownerId, which is the same id that
        // clearCachedPages hands to deleteRepliesOf.
        database.replyDao().insertAll(items.map { it.copy(ownerId = discountId) })
    }
}
