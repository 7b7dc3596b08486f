/*
 * Moves nested replies between the reply API and the local reply table. Paged reads come from the
 * DAO, with a remote mediator given the API and database. Each write wraps one API call in a
 * NetworkResource and updates local rows on the disk IO executor only in onSuccess, so a failed
 * request leaves the database untouched.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.di.AppExecutors
import app.messages.ReplyDao
import network.NetworkResource
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReplyRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val nestedReplyApi: ReplyApi,
    private val repliesDao: ReplyDao,
    private val db: IxretecDatabase
) {

    /**
     * Sends the fixed include value "permissions" with every post; saveNestedReply is its only
     * caller here.
     */
    private fun postNestedReply(replyId: String, reply: CreateReply): Call<Reply> {
        return nestedReplyApi.saveNestedReply(replyId, reply, "permissions")
    }

    /*
  * Deletes the nested reply on the server.
  * On success the reply is removed from its owner in the local db and the owner is marked read.
  *
  * */
    fun deleteNestedReply(ownerId: String, replyId: String): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return nestedReplyApi.deleteNestedReply(replyId)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)

                // Runs after super.onSuccess as one executor task, deleting the child before
                // marking its owner.
                appExecutors.diskIO().execute {
                    repliesDao.deleteReplyChild(ownerId, replyId)
                    repliesDao.markReplyRead(ownerId)
                }
            }

        }.asLiveData()
    }


    @OptIn(ExperimentalPagingApi::class)
    fun getPagedNestedReplies(reply: Reply): Flow<PagingData<Reply>> {
        // Positional PagingConfig: page size 10, prefetch distance 0, placeholders on, initial
        // load 10.
        return Pager(
            PagingConfig(10, 0, true, 10),
            remoteMediator = ReplyRepliesBoundary(reply, nestedReplyApi, db)
        ) {
            // isInternal is nullable; == true turns null into false for the query.
            repliesDao.pagedReplies(reply.id, reply.isInternal == true)
        }.flow
    }

    fun observeReply(replyId: String): Flow<Reply?> {
        return repliesDao.observeReply(replyId)
    }

    /**
     * On success it changes only this reply's local row, through markReplyDeleted.
     */
    fun markReplyInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return nestedReplyApi.markInteresting(reply.id)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)

                appExecutors.diskIO().execute {
                    repliesDao.markReplyDeleted(reply.id)
                }
            }

        }.asLiveData()
    }

    //this is used to create a nested reply
    fun saveNestedReply(replyId: String, reply: CreateReply): LiveData<Resource<Reply>> {

        return object : NetworkResource<Reply>() {
            override fun createCall(): Call<Reply> {
                return postNestedReply(replyId, reply)
            }

            override fun onSuccess(response: Reply?) {
                super.onSuccess(response)
                // A null body still counts as success but writes nothing locally.
                if (response != null)
                    appExecutors.diskIO().execute {
                        // Setting ownerId ties the new row to the reply it answers; the parent is
                        // then marked sent.
                        response.ownerId = replyId
                        repliesDao.insertVararg(response)

                        repliesDao.markReplySent(replyId)
                    }
            }
        }.asLiveData()
    }


    /**
     * On success it calls markReplyEdited for this reply's row.
     */
    fun unMarkReplyInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return nestedReplyApi.unMarkInteresting(reply.id)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)

                appExecutors.diskIO().execute {
                    repliesDao.markReplyEdited(reply.id)
                }
            }

        }.asLiveData()
    }


}
