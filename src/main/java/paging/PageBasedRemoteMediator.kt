/*
 * Loads a list from the network page by page and caches it in the Room database, with the page
 * number as the paging key. Each load reads the stored remote key for listKey, picks a page
 * number, and calls fetchPage. It then reads the next page link from the Link header and hands the
 * response body to extractItems. One transaction then stores the new remote key and saves the
 * items through saveItems. A refresh also deletes the old key and, through clearCachedPages, the
 * cached rows first.
 */
package paging

import androidx.core.net.toUri
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.messages.RemoteKeys
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.db.IxretecDatabase
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * A [RemoteMediator] implementation that loads data page-by-page. This implementation assumes
 * that the key used to request a page is the page number.
 *
 * Because it assumes the key is the page number, it also assumes that appending "next pages"
 * means incrementing the "page number" key value used to make the previous request.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
abstract class PageBasedRemoteMediator<Type : Any, ApiType : Any>(
    protected val db: IxretecDatabase,
    private val listKey: String,
    private val maxCount: Int? = null
) : androidx.paging.RemoteMediator<Int, Type>() {
    protected val database get() = db

    protected abstract suspend fun fetchPage(page: Int, pageSize: Int): Response<ApiType>
    protected abstract suspend fun saveItems(items: List<Type>)
    protected abstract fun extractItems(items: ApiType) : List<Type>
    protected abstract suspend fun clearCachedPages()

    override suspend fun initialize(): InitializeAction {
        // Asking for a refresh on every start means the cached rows and key are rebuilt from page
        // 1 whenever paging begins.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Type>
    ): MediatorResult {
        return try {
            val theRemoteKey = db.remoteKeysDao().getRemoteKey(listKey)

            val thePageNumber = when (loadType) {

                LoadType.REFRESH -> {
                    1
                } // First Page

                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true) // Never allow prepending
                LoadType.APPEND -> {
                    // With no key row yet, append returns success without ending pagination; a
                    // stored row with a null nextKey ends it.
                    theRemoteKey?.nextKey
                        ?: return MediatorResult.Success(endOfPaginationReached = theRemoteKey != null)
                }
            }
            // The refresh request uses the larger initial size, so it can cover several pages'
            // worth of rows.
            val thePageSize = if (loadType == LoadType.REFRESH) state.config.initialLoadSize else state.config.pageSize

            val networkResponse = fetchPage(thePageNumber, thePageSize)
            if (!networkResponse.isSuccessful) {
                return MediatorResult.Error(HttpException(networkResponse))
            }
            val links = PageLinks(networkResponse.headers().get("Link"))

            // The server's next link only decides whether more pages exist; the stored key itself
            // is computed below.
            val theNextPageNumber = links.next?.toUri()?.getQueryParameter("page")?.toInt()
            val theItems = networkResponse.body()?.let { extractItems(it) } ?: listOf()

            // More rows than maxCount also ends pagination, even when the server still offers a
            // next page.
            val endOfPagination = theNextPageNumber == null || (maxCount != null && theItems.size > maxCount)

            // One transaction means observers never see the old rows deleted without the new key
            // and items in place.
            db.withTransaction {

                if (loadType == LoadType.REFRESH) {
                    db.remoteKeysDao().deleteRemoteKeys(listKey)
                    clearCachedPages()
                }

                // The next key skips as many pages as the request covered, using integer division.
                // With initialLoadSize 60 and pageSize 20, a refresh of page 1 stores 1 + 3 = 4.
                // An append of page 4 stores 5.
                val nextKey = if (endOfPagination) null else thePageNumber + thePageSize / state.config.pageSize

                db.remoteKeysDao().insertRemoteKey(
                    RemoteKeys(
                        listType = listKey,
                        nextKey = nextKey
                    )
                )

                saveItems(theItems)
            }

            MediatorResult.Success(endOfPaginationReached = endOfPagination)

        } catch (e: IOException) {
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }
}
