package paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.services.IssueReportingApi
import repositories.IssueQuery

class IssuesPagingSource(
        private val issueReportingApi: IssueReportingApi,
        private val issueQuery: IssueQuery
) : PagingSource<Int, IssueV2>() {

    /**
     * The key is null on the first load, so the query starts without an issue number.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IssueV2> {
        return try {
            // Get the issueNumber, this acts the same as 'offset' when querying the Api
            val issueNumber: Int? = params.key
            // Query the Api with the specifics
            val repoResponse = issueReportingApi.getIssues(
                    issueQuery.communityId,
                    "permissions",
                    issueNumber,
                    params.loadSize,
                    issueQuery.filters.toQueryMap()
            )
            val issues = repoResponse.body()!!
            // Issues come newest first, so the next page starts below the last item's number
            val lastItem = issues.lastOrNull()
            // The next key is the issue number of the last item in the page. An empty page yields
            // null, which ends loading.
            val nextKey =
                lastItem?.issueNumber

            // Return LoadResult here.
            LoadResult.Page(
                    data = issues,
                    prevKey = null, // Only paging forward.
                    nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception becomes an Error result, including the one thrown when body() is null.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, IssueV2>): Int? {
        // Only forward paging is supported, so refresh from the start: null
        // triggers the initial load call.
        return null
    }
}
