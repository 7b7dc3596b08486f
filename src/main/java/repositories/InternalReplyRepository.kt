/*
 * Gives the internal replies of an issue as a paged Flow and posts new internal replies. Paging
 * reads from the reply DAO while InternalRepliesBoundary loads pages from the API into the
 * database, so fresh server data reaches the UI through the table. A posted reply comes back as a
 * LiveData of the request state, and on success it is written into the same table.
 */
package repositories

import androidx.lifecycle.LiveData

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import app.di.AppExecutors
import app.messages.ReplyDao

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.InternalReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import network.NetworkResource
import com.ixretec.ixretec.mvp.Resource

import kotlinx.coroutines.flow.Flow

import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class InternalReplyRepository @Inject constructor(
        private  val internalReplyApi: InternalReplyApi,
        private val database : IxretecDatabase,
        private val appExecutors: AppExecutors,
                         private val repliesDao: ReplyDao) {
    fun loadReplies(issueId : String): Flow<PagingData<Reply>>{
        // Pages hold 10 rows, the first load is 10 as well, prefetch distance 0 means the next
        // page is asked for only once the end is reached, and placeholders keep the list size
        // stable.
        return Pager(
                config = PagingConfig(pageSize = 10, prefetchDistance = 0, enablePlaceholders = true, initialLoadSize = 10),
                remoteMediator = InternalRepliesBoundary(issueId, this.internalReplyApi, this.database),
                pagingSourceFactory = { this.database.replyDao().pagedReplies(issueId, true) }
        ).flow
    }

    fun saveReply(issueId: String, createReply: CreateReply): LiveData<Resource<Reply?>> {

        return object : NetworkResource<Reply?>() {
            override fun createCall(): Call<Reply?> {
                return internalReplyApi.saveReply(issueId, createReply, "permissions")
            }

            override fun onSuccess(response: Reply?) {
                // The base handling runs first, so the UI gets the result before the local write
                // on the disk executor.
                super.onSuccess(response)
                if (response != null) {
                    appExecutors.diskIO().execute {
                        // The owner is set before insert so the saved reply appears in this
                        // issue's paged list.
                        response.ownerId = issueId
                        repliesDao.insertVararg(response)
                        // This runs after the insert, on the same disk thread, so the marking
                        // covers the newly stored reply.
                        repliesDao.markReplySent(issueId)
                    }
                }
            }
        }.asLiveData()
    }
}
