/*
 * Loads pages of bans for one query, keyed by a numeric cursor that comes from the previous-page
 * link in each response. Each load passes the current key, the load size, the text query and any
 * ban-type filter values to the API, then reads the next cursor from the headers.
 */
package repositories

import android.net.Uri

import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.api.utils.PageLinks

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages through garvara using the `to` query parameter of the previous-page link
 * in the `Link` response header.
 */
class StorebanPagingSource(
    private val storebanApi: StorebanApi,
    private val query: BanQuery) : PagingSource<Long, Storeban>() {

    /**
     * Only forward paging is supported, so refresh starts again from the newest bans.
     */
    override fun getRefreshKey(state: PagingState<Long, Storeban>): Long? {
        return null
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Storeban> {
        return try {
            // On the first load the key is null, so the request has no cursor.
            val response = storebanApi.getBans(
                    serviceId = query.serviceId,
                    to = params.key,
                    count = params.loadSize,
                    textQuery = query.textQuery,
                    banType = query.filters?.banType?.map { it.value }
            )
            // A null body throws here and is turned into LoadResult.Error below.
            val items = response.body()!!
            val links = PageLinks(response.headers()["Link"])
            val prevToValue = links.prev?.let { Uri.parse(it).getQueryParameter("to") }
            // Example: loadSize 20, 20 bans returned and a prev link carrying to=500 gives nextKey
            // 500; 15 bans, or no prev link, gives null and ends paging. A cursor that is not a
            // number throws and becomes an error.
            val nextKey: Long? = if ((items.size >= params.loadSize) && prevToValue != null) prevToValue.toLong() else null

            LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = nextKey)
        } catch (e: Exception) {
            // Any failure, including a failed parse or null body, becomes an error result.
            LoadResult.Error(e)
        }
    }

}
