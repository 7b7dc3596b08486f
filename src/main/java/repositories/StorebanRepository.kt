/*
 * Gives access to store bans and ban terms through the API and the local database. The terms calls
 * are single suspend requests whose errors become null. observeBan wraps a database load plus an
 * optional fetch in LiveData. searchBans chooses between two pagers: a database-backed one fed by
 * a remote mediator for unfiltered browsing, and a network-only paging source when a text query or
 * type filters are present.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.BanTerms
import com.ixretec.ixretec.api.model.BanTermsStatus
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import network.NetworkBoundResource
import retrofit2.Call
import javax.inject.Inject

class StorebanRepository @Inject constructor(
    private val db: IxretecDatabase,
    private val storebanApi: StorebanApi,
    private val appExecutors: AppExecutors
)  {

    /**
     * Any thrown error yields null, as does a response without a body, so callers cannot tell a
     * failure from an empty result.
     */
    suspend fun getBanTermsStatus(serviceId: String): BanTermsStatus? {
        return try {
            storebanApi.getTermsStatus(serviceId).body()
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * A Void body carries no value, so null comes back on success and on failure alike.
     */
    suspend fun acceptBanTerms(serviceId: String): Void? {
        return try {
            storebanApi.acceptTermsStatus(serviceId).body()
        } catch (throwable: Throwable) {
            null
        }
    }

    suspend fun getBanTerms(serviceId: String): BanTerms? {
       return try {
           storebanApi.getTermsText(serviceId).body()
       } catch (throwable: Throwable) {
           null
       }
    }

    fun observeBan(banId: String, forceRefresh: Boolean = false): LiveData<Resource<Storeban?>> {
        return object : NetworkBoundResource<Storeban?, Storeban>(appExecutors) {
            override fun saveCallResult(item: Storeban) {
                db.storebanDao().insert(item)
            }

            /**
             * A fetch happens only when no ban is stored for this id, or when the caller passed
             * forceRefresh.
             */
            override fun shouldFetch(data: Storeban?): Boolean {
                return data == null || forceRefresh
            }

            override fun loadFromDb(): LiveData<Storeban?> {
                return db.storebanDao().getBan(banId)
            }

            override fun createCall(): Call<Storeban?> {
                return storebanApi.getBan(banId)
            }

        }.asLiveData()
    }

    @ExperimentalPagingApi
    fun searchBans(query: BanQuery): Flow<PagingData<Storeban>> {
        // With BATCH_SIZE 15, the first load asks for 30 items and each later load asks for 15.
        val options = PagingConfig(pageSize = BATCH_SIZE, enablePlaceholders = false, initialLoadSize = 2 * BATCH_SIZE)
        // A null filters object counts as having no types, so only an empty or null text query
        // with no type filters takes the cached path.
        return if(query.textQuery.isNullOrEmpty() && query.filters?.hasTypes() != true) {
            Pager(
                config = options,
                remoteMediator = StorebanRemoteMediator(
                    banQuery = query,
                    storebanApi = storebanApi,
                    db = db
                ),
                pagingSourceFactory = {
                    db.storebanDao().observeBansPaged(query.serviceId)
                }).flow
        } else {
            Pager(
                config = options,
                pagingSourceFactory = {StorebanPagingSource(storebanApi = storebanApi, query = query)}
            ).flow
        }
    }

    companion object {
        const val BATCH_SIZE: Int = 15
    }
}
