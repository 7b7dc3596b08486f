/*
 * Pages store bans from the API into the local database as a Paging RemoteMediator. Each load
 * takes a cursor in seconds from the first or last loaded item and requests a page for
 * banQuery.serviceId. It then writes the page inside a database transaction and reports the end of
 * pagination when a page comes back short. I/O and HTTP exceptions, and unsuccessful responses,
 * become MediatorResult.Error instead of propagating.
 */
package repositories

import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.db.IxretecDatabase

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class StorebanRemoteMediator (
    private val banQuery: BanQuery,
    private val storebanApi: StorebanApi,
    private val db: IxretecDatabase
    ): RemoteMediator<Int, Storeban>() {


    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Storeban>
    ): MediatorResult {
        return try {
            // PREPEND asks for bans before the first item's createdAt, converted from milliseconds
            // to seconds. With no loaded items there is nothing to prepend, so it returns Success
            // with pagination ended.
            val before: Long? = when(loadType) {
                LoadType.PREPEND -> {
                    state.firstItemOrNull()?.let {
                        it.createdAt.time/1000
                    } ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.REFRESH -> null
                LoadType.APPEND -> null
            }

            // APPEND uses the last item's createdAt as the after cursor, and REFRESH sends neither
            // cursor.
            val after: Long? = when(loadType) {
                LoadType.PREPEND -> null
                LoadType.REFRESH -> null
                LoadType.APPEND -> {
                    state.lastItemOrNull()?.let {
                        it.createdAt.time/1000
                    } ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            // A refresh requests initialLoadSize, and any other load requests pageSize.
            val pageSize = if(loadType == LoadType.REFRESH) state.config.initialLoadSize else state.config.pageSize

            val response =
                storebanApi.getBans(banQuery.serviceId, before, after, pageSize)

            // An unsuccessful response is reported as an error result without throwing.
            if(!response.isSuccessful) {
                MediatorResult.Error(Throwable("API error"))
            } else {
                val bans = response.body()!!
                db.withTransaction {

                    // Refresh replaces all stored bans with this page, while prepend and
                    // append use insertBans.
                    if(loadType == LoadType.REFRESH) {
                        db.storebanDao().deleteAndInsertAll(bans)
                    } else {
                        db.storebanDao().insertBans(bans)
                    }
                }

                // A page shorter than requested ends pagination; for example, pageSize 20 with 13
                // bans returned gives true.
                MediatorResult.Success(
                    endOfPaginationReached = bans.isEmpty() || bans.size < pageSize
                )
            }
        } catch (e: java.io.IOException) {
            MediatorResult.Error(e)
        }
        catch (e: retrofit2.HttpException) {
            MediatorResult.Error(e)
        }
    }
}
