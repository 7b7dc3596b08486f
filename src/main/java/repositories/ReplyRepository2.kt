/*
 * Sends reply actions to the server and mirrors their results into the local database for messages
 * and issues. Each action method builds an anonymous NetworkResource and exposes its outcome as
 * LiveData of Resource. In each, createCall supplies the Retrofit call, and onSuccess, after the
 * base handling, queues DAO writes on the disk IO executor. pagedReplies instead returns a Paging
 * flow: MessageRepliesPager fetches from the API into the database and the reply DAO serves pages
 * from it, so the database is the state the network and paging paths share.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import app.messages.CompleteMessageDao
import app.messages.ReplyDao
import network.NetworkResource
import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReplyRepository2 @Inject constructor(
    private val appExecutors: AppExecutors,
    private val messagesApi: MessagesApi,
    private val issuesApi: IssueReportingApi,
    private val repliesDao: ReplyDao,
    private val messagesDao: CompleteMessageDao,
    private val replyApi: ReplyApi,
    private val db:IxretecDatabase
) {

    // Replies to ids starting with "37", an issue's, are saved through the issue reporting API
    private fun chooseSaveCall(msgId: String,reply: CreateReply):Call<Reply> {
        return if(msgId.startsWith("37")) {
            this.issuesApi.saveReply(msgId, reply, "permissions")
        } else {
            this.messagesApi.saveReply(msgId, reply, "permissions")
        }
    }

    /**
     * Deletion always goes through the messages API whatever the id prefix, unlike creation, which
     * picks an API by prefix.
     */
    fun deleteReply(msgId:String,replyId:String):LiveData<Resource<Void>> {
        return object:NetworkResource<Void>(){
            override fun createCall(): Call<Void> {
                return messagesApi.deleteReply(msgId,replyId)
            }
            /**
             * super.onSuccess runs before the local cleanup is queued, and the cleanup runs only
             * after the server confirmed the delete.
             */
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                // The reply row is removed and the parent message is marked read in one background
                // task on the disk executor, so the caller's thread never waits on these writes.
                this@ReplyRepository2.appExecutors.diskIO().execute {
                    repliesDao.deleteReplyChild(msgId,replyId)
                    messagesDao.markMessageRead(msgId)
                }
            }
        }.asLiveData()
    }

    /**
     * No onSuccess override, so the interest list is handed back but never stored; every call hits
     * the network.
     */
    fun getReplyInterests(reply: Reply): LiveData<Resource<List<Interest>>> {
        return object :NetworkResource<List<Interest>>(){
            override fun createCall(): Call<List<Interest>> {
                return replyApi.getReplyInterested(reply.id,null)
            }
        }.asLiveData()
    }

    /**
     * Pages are 10 items, with a first load of 10. PagingConfig accepts a prefetch distance of 0
     * only when placeholders are enabled, so turning placeholders off here would make it throw.
     * The factory lambda creates a new paging source each time the previous one is invalidated.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun pagedReplies(msgId:String) = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 0,
            enablePlaceholders = true,
            initialLoadSize = 10
        ),
        remoteMediator = MessageRepliesPager(msgId, messagesApi,db),
        pagingSourceFactory = {
            this.repliesDao.pagedRepliesAll(msgId,false)
        }
    ).flow

    fun markInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object: NetworkResource<Void>(){
            override fun createCall(): Call<Void> {
                return this@ReplyRepository2.replyApi.markInteresting(reply.id)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)

                this@ReplyRepository2.appExecutors.diskIO().execute {
                    repliesDao.markReplyDeleted(reply.id)
                }
            }
        }.asLiveData()
    }

    fun createReply(msgId:String,reply:CreateReply): LiveData<Resource<Reply>> {
        return object:NetworkResource<Reply>(){
            override fun createCall(): Call<Reply> {
                return chooseSaveCall(msgId,reply)
            }

            override fun onSuccess(response: Reply?) {
                super.onSuccess(response)
                // A null body writes nothing locally, though the base class has already handled
                // the success.
                if(response != null) {
                    this@ReplyRepository2.appExecutors.diskIO().execute {
                        // ownerId is set to msgId before inserting so the saved reply belongs to
                        // this message's paged query. The message's latest replies are then
                        // updated with a one-element list holding only this reply.
                        response.ownerId = msgId
                        this@ReplyRepository2.repliesDao.insertVararg(response)
                        this@ReplyRepository2.messagesDao.updateLatestReplies(msgId, listOf(response))
                    }
                }
            }
        }.asLiveData()
    }

    fun unmarkInteresting(reply: Reply): LiveData<Resource<Void>> {
        return object: NetworkResource<Void>(){
            override fun createCall(): Call<Void> {
                return this@ReplyRepository2.replyApi.unMarkInteresting(reply.id)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)

                this@ReplyRepository2.appExecutors.diskIO().execute {
                    repliesDao.markReplyEdited(reply.id)
                }
            }
        }.asLiveData()
    }

}
