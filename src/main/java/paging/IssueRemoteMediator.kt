/*
 * Fills the local Room database with issues fetched from the issue Api, page by page, as the
 * Paging library asks for more data. Each load works out a starting issue number and a page size
 * from the load type and paging state, then calls getIssues with the query's community and
 * filters. The result is written in one database transaction, and a short page marks the end of
 * pagination.
 */
package paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.db.IxretecDatabase
import repositories.IssueQuery
import retrofit2.HttpException
import java.io.IOException

@ExperimentalPagingApi
class IssueRemoteMediator(
        private val issueQuery: IssueQuery,
        private val issueReportingApi: IssueReportingApi,
        private val db: IxretecDatabase
) : RemoteMediator<Int, IssueV2>() {

    override suspend fun initialize(): InitializeAction {
        // Require that local DB is refreshed on initial load.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, IssueV2>): MediatorResult {
        return try {
            // Get the item number to base the next call off.
            val itemNumber = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // The last loaded item's issueNumber becomes the key the next Api page starts
                // from.
                LoadType.APPEND -> {
                    // Without a last loaded item there is nothing to append after,
                    // so pagination is complete.
                    val lastItem = state.lastItemOrNull() ?: return MediatorResult.Success(
                        endOfPaginationReached = true
                    )

                    // Return the issue number to query from.
                    lastItem.issueNumber
                }
            }

            val limit = if (loadType == LoadType.REFRESH) {
                state.config.initialLoadSize
            } else {
                state.config.pageSize
            }
            // Suspending network load, perform Api query
            val apiResponse = issueReportingApi.getIssues(
                    issueQuery.communityId,
                    "permissions",
                    itemNumber,
                    limit,
                    issueQuery.filters.toQueryMap()
            )
            // Retrofit leaves body null on unsuccessful responses, so the response is wrapped in
            // an HttpException and returned as an error.
            val issues = apiResponse.body() ?: return MediatorResult.Error(HttpException(apiResponse))
            // Store in local DB
            db.withTransaction {
                // A refresh replaces the stored issues, while an append only adds the new page.
                // Both run in one transaction, so the write lands whole or not at all.
                if (loadType == LoadType.REFRESH) {
                    db.issueDao().replaceIssues(issues, issueQuery.filters.myIssues)
                } else {
                    db.issueDao().markIssuesMine(issues, issueQuery.filters.myIssues)
                }
            }
            // With a limit of 20, a full page of 20 keeps paging going, while 13 items end it.
            MediatorResult.Success(endOfPaginationReached = issues.isEmpty() || issues.size < limit)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
