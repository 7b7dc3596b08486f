package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.ChannelRepository
import app.messages.CompleteMessageDao
import network.NetworkBoundResource
import network.NetworkResource
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.PinMessageRequest
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Vote
import com.ixretec.ixretec.api.model.VoteRequest
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for messages that joins the messages, timeline and community APIs with the local
 * message and channel stores. Most public methods return LiveData built from a
 * NetworkBoundResource or NetworkResource; the rest enqueue or run Retrofit calls directly.
 * Successful responses are written locally on the I/O executor, and most paths that store a whole
 * message first copy the channel's isFollowing into inMyTimeline.
 */
@Singleton
class MessageRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val messagesApi: MessagesApi,
    private val messagesDao: CompleteMessageDao,
    private val msgTransformer: CompleteMessageTransformer,
    private val communityApi: CommunityApi,
    private val timelineApi: TimelineApi,
    private val channelDao: ChannelRepository
) {

    companion object

    /**
     * Observes one cached message by id and fetches it from the server only when the cache has
     * nothing or the caller asks for a reload. The API's Message is turned into a CompleteMessage
     * before it is stored.
     */
    fun loadMessage(id: String, reload: Boolean): LiveData<Resource<CompleteMessage>> {
        return object : NetworkBoundResource<CompleteMessage, Message>(appExecutors) {
            override fun saveCallResult(item: Message) {
                // IssueV2 responses are not written, so for them the observed cache keeps whatever
                // it already held.
                if (item !is IssueV2) {
                    val msg = msgTransformer.toCompleteMessage(item)
                    msg.inMyTimeline = msg.channel.isFollowing
                    // Chooses between two writes. When countReplies for this id is above zero the
                    // row goes through update; otherwise it goes through insertVararg.
                    if (messagesDao.countReplies(msg.id) > 0) messagesDao.update(msg)
                    else messagesDao.insertVararg(msg)
                }
            }

            override fun shouldFetch(data: CompleteMessage?): Boolean {
                // Example: with a cached message and reload=false no call is made; with
                // reload=true the server is asked again even though data exists.
                return data == null || reload
            }

            override fun loadFromDb(): LiveData<CompleteMessage?> {
                return messagesDao.observeMessage(id)
            }

            override fun createCall(): Call<Message> {
                // The same comma-separated field list is sent by fetchMessage, refreshMessage, the
                // timeline calls and both save calls.
                return messagesApi.getMessage(id,
                    "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions")
            }

        }.asLiveData()

    }

    /**
     * Reads only the local store and converts the cached CompleteMessage back to a Message; it
     * returns null when the id is not cached.
     */
    suspend fun getMessageLocal(id: String): Message? {
        return messagesDao.getMessage(id)?.let {
            msgTransformer.fromCompleteMessage(it)
        }
    }

    /**
     * Runs the request synchronously with execute(), so it blocks the calling thread and must not
     * be called from the main thread. It returns null unless the response was successful.
     */
    fun fetchMessage(id: String): Message? {
        var msg: Message? = null
        try {
            val response = messagesApi.getMessage(id,
                "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions")
                .execute()
            if (response.isSuccessful) {
                msg = response.body()
                // The flag is set on the API Message before it is transformed.
                msg!!.inMyTimeline = msg.channel.isFollowing
                val complete = msgTransformer.toCompleteMessage(msg)
                // Unlike loadMessage, this path always inserts and does not filter IssueV2
                // messages.
                messagesDao.insertVararg(complete)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Any failure is swallowed; the caller gets whatever was fetched so far
            return msg
        }
    }


    fun loadTimeline(
        communityId: String,
        channelId: String,
        reload: Boolean
    ): LiveData<Resource<List<CompleteMessage>>> {
        // The loader takes channelId before communityId, which is the reverse of this method's
        // parameter order.
        return TimelineLoader(reload, this, channelId, communityId, appExecutors).asLiveData()
    }

    /**
     * Marks the message on the server. Only after a successful response is the local interest
     * state patched, so no refetch is needed.
     */
    fun markInteresting(msg: Message): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {

            override fun createCall(): Call<Void> {
                return messagesApi.markInteresting(msg.id)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                appExecutors.ioExecutor().execute {
                    // Runs on the I/O executor because the DAO write must stay off the thread that
                    // delivers onSuccess. The 1 here pairs with the -1 used in unmarkInteresting.
                    messagesDao.updateInterest(msg.id, true, 1)
                }
            }
        }.asLiveData()
    }

    /**
     * Pins a message in a channel, using the message's inGroupId as the group. The Channel
     * returned by the server supplies communityId, id and pinnedMessage for the local channel
     * record.
     */
    fun pinMessage(msg: Message, channelId: String): LiveData<Resource<Channel>> {

        return object : NetworkResource<Channel>() {
            override fun onSuccess(response: Channel?) {
                appExecutors.ioExecutor().execute {
                    channelDao.pinMessage(
                        response!!.communityId,
                        response.id,
                        response.pinnedMessage
                    )
                }
            }

            override fun createCall(): Call<Channel> {
                return timelineApi.pinMessage(
                    msg.inGroupId,
                    channelId,
                    PinMessageRequest(msg.id)
                )
            }

        }.asLiveData()

    }

    /**
     * Passes the channel store's Flow straight through, with no network call.
     */
    fun observeMessages(channelId: String, communityId: String): Flow<Message?> {
        return channelDao.observeMessages(channelId, communityId)
    }

    /**
     * Unfollows on the server, then calls refreshMessage so the cached copy is rebuilt from the
     * server's view rather than edited locally.
     */
    fun unfollowMessage(msg: Message): LiveData<Resource<Message>> {
        return object : NetworkResource<Message>() {
            override fun onSuccess(response: Message?) {
                super.onSuccess(response)
                refreshMessage(msg.id)
            }

            override fun createCall(): Call<Message> {
                return messagesApi.unFollowMessage(msg.id)
            }
        }.asLiveData()
    }

    /**
     * Shares its success handling with pinMessage, so after unpinning the local channel takes
     * whatever pinnedMessage the server's Channel carries.
     */
    fun unpinMessage(msg: Message, channelId: String): LiveData<Resource<Channel>> {

        return object : NetworkResource<Channel>() {
            override fun onSuccess(response: Channel?) {
                appExecutors.ioExecutor().execute {
                    channelDao.pinMessage(
                        response!!.communityId,
                        response.id,
                        response.pinnedMessage
                    )
                }
            }

            override fun createCall(): Call<Channel> {
                return timelineApi.unPinMessage(msg.inGroupId, channelId)
            }

        }.asLiveData()

    }

    /**
     * Loads the first page of a timeline. Both type parameters are List<CompleteMessage> because
     * the timeline API already returns CompleteMessage, so no transformer step is needed before
     * saving.
     */
    internal class TimelineLoader(
        private val reload: Boolean,
        private val repo: MessageRepository,
        private val channelId: String,
        private val communityId: String,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<CompleteMessage>, List<CompleteMessage>>(appExecutors) {

        /**
         * Every item gets inMyTimeline from its channel's isFollowing before any DAO call, so both
         * replaceMessages and insertAll store the flag.
         */
        override fun saveCallResult(item: List<CompleteMessage>) {
            for (msg in item) {
                msg.inMyTimeline = msg.channel.isFollowing
            }
            // A My timeline page first takes the community's marks back, so unfollowed channels leave it.
            if (channelId == "mytimeline") repo.messagesDao.clearTimelineMarks(communityId)
            // On reload the page and channelId go to replaceMessages; otherwise insertAll adds the
            // page to what is already stored.
            if (reload)
                repo.messagesDao.replaceMessages(item, channelId)
            else
                repo.messagesDao.insertAll(item)

        }

        override fun shouldFetch(data: List<CompleteMessage>?): Boolean {
            // An empty cached list also triggers a fetch. Example: with reload=false, an empty
            // cache fetches but a cache with 3 messages does not. loadMessage, by contrast, only
            // checks for null.
            return data.isNullOrEmpty() || reload
        }

        override fun loadFromDb(): LiveData<List<CompleteMessage>> {
            // The fixed ids mytimeline, drafts, scheduled and all each select their own DAO query
            // scoped to the community. Any other id is treated as a real channel and queried by
            // community and channel.
            return when (channelId) {
                "mytimeline" -> repo.messagesDao.observeTimelineMessages(communityId)
                "drafts" -> repo.messagesDao.observePinnedMessages(communityId)
                "scheduled" -> repo.messagesDao.observeGroupScheduled(communityId)
                "all" -> repo.messagesDao.observeGroupMessages(communityId)
                else -> repo.messagesDao.observeChannelMessages(communityId, channelId)
            }
        }

        override fun createCall(): Call<List<CompleteMessage>> {
            // Asks for 10 items with both trailing arguments null. refreshTimeline uses the same
            // call but fills the last argument to page onward.
            return repo.timelineApi.getTimeline(
                communityId,
                channelId,
                "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
                10,
                null,
                null
            )
        }

    }

    /**
     * Fetches the quick list for the message's group and target id. Nothing is cached.
     */
    fun getQuickList(msg: Message): LiveData<Resource<QuickList>> {
        return object : NetworkResource<QuickList>() {

            override fun createCall(): Call<QuickList> {
                return communityApi.getGroup(msg.inGroupId, msg.targets.id, null)
            }

        }.asLiveData()
    }

    /**
     * Fetches the poll votes straight from the server without touching the local store.
     */
    fun getVotes(msg: Message): LiveData<Resource<List<Vote>>> {
        return object : NetworkResource<List<Vote>>() {

            override fun createCall(): Call<List<Vote>> {
                return messagesApi.getVotes(msg.id)
            }

        }.asLiveData()
    }

    /**
     * Loads the next page after a given message, passing last.score converted with toLong() as the
     * last argument. The results are always merged with insertAll, never replaced, and My timeline
     * marks are not cleared first.
     */
    fun refreshTimeline(communityId: String, channelId: String, last: Message) {
        val call = timelineApi.getTimeline(
            communityId,
            channelId,
            "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
            10,
            null,
            last.score.toLong()
        )
        // Asynchronous enqueue; the database write is moved to the I/O executor inside the
        // callback.
        call.enqueue(object : Callback<List<CompleteMessage>> {
            // A failed request changes nothing locally and reports nothing to the caller.
            override fun onFailure(call: Call<List<CompleteMessage>>, t: Throwable) {

            }

            override fun onResponse(
                call: Call<List<CompleteMessage>>,
                response: Response<List<CompleteMessage>>
            ) {
                if (response.isSuccessful) {
                    appExecutors.ioExecutor().execute {
                        val body = response.body()!!
                        for (msg in body) {
                            msg.inMyTimeline = msg.channel.isFollowing
                        }
                        messagesDao.insertAll(body)
                    }
                }
            }

        })
    }

    /**
     * Fetches the interested users for the message. Nothing is cached.
     */
    fun getInterested(msg: Message): LiveData<Resource<List<Interest>>> {
        return object : NetworkResource<List<Interest>>() {

            override fun createCall(): Call<List<Interest>> {
                return messagesApi.getInterested(msg.id, "")
            }

        }.asLiveData()
    }

    /**
     * Fetches the users who replied to the message. Nothing is cached.
     */
    fun getRepliedUsers(msg: Message): LiveData<Resource<List<Assignee>>> {
        return object : NetworkResource<List<Assignee>>() {

            override fun createCall(): Call<List<Assignee>> {
                return messagesApi.getRepliedUsers(msg.id, "")
            }

        }.asLiveData()
    }

    /**
     * Follows the message on the server, then refetches it with refreshMessage so the cached copy
     * picks up the new state.
     */
    fun followMessage(msg: Message): LiveData<Resource<Message>> {
        return object : NetworkResource<Message>() {
            override fun onSuccess(response: Message?) {
                super.onSuccess(response)
                refreshMessage(msg.id)
            }

            override fun createCall(): Call<Message> {
                return messagesApi.followMessage(msg.id)
            }
        }.asLiveData()
    }

    /**
     * The local row is deleted only after the server confirms the delete; a failed call leaves the
     * cache untouched.
     */
    fun deleteMessage(msgId: String): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {

            override fun createCall(): Call<Void> {
                return messagesApi.deleteMessage(msgId)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                appExecutors.ioExecutor().execute {
                    messagesDao.deleteMessage(msgId)
                }
            }

        }.asLiveData()
    }

    /**
     * Fire-and-forget refetch used after follow, unfollow and vote. Nothing is returned to the
     * caller, and a failure leaves the cache unchanged.
     */
    fun refreshMessage(id: String) {
        messagesApi.getMessage(id, "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions")
            .enqueue(object : Callback<Message> {
                override fun onFailure(call: Call<Message>, t: Throwable) {

                }

                override fun onResponse(call: Call<Message>, response: Response<Message>) {
                    if (response.isSuccessful) {
                        appExecutors.ioExecutor().execute {
                            val msg = msgTransformer.toCompleteMessage(response.body())
                            msg.inMyTimeline = msg.channel.isFollowing
                            // The type check runs on the converted message, matching loadMessage
                            // in keeping ISSUEV2 messages out of the store. This path uses update
                            // only, never insert.
                            if (msg.msgType != MsgTypeEnum.ISSUEV2)
                                messagesDao.update(msg)
                        }
                    }
                }
            })
    }

    /**
     * Saves a message to the group. On success the cache stores the message the server returned,
     * not the msg argument, so server-assigned fields reach the store.
     */
    fun saveMessage(
        groupId: String,
        msg: Message,
        isSilent: Boolean
    ): LiveData<Resource<Message>> {
        return object : NetworkResource<Message>() {

            override fun createCall(): Call<Message> {
                return messagesApi.saveMessage(
                    groupId,
                    msg,
                    isSilent,
                    "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
                )
            }

            override fun onSuccess(response: Message?) {
                super.onSuccess(response)
                appExecutors.ioExecutor().execute {
                    val complete = msgTransformer.toCompleteMessage(response)
                    complete.inMyTimeline = complete.channel.isFollowing
                    messagesDao.insertVararg(complete)
                }
            }

        }.asLiveData()

    }

    /**
     * Suspending form of saveMessage. On success the server's message is cached first and then
     * returned. A non-2xx response or any thrown exception becomes an error Resource with no data.
     */
    suspend fun saveMessageSuspend( communityId: String, msg: Message,
                                    isSilent: Boolean ): Resource<Message>  {
        // The API call and the DAO insert run inside the caller's coroutine; there is no executor
        // hop as in saveMessage.
        return try {
            val saveMessage = messagesApi.saveMessageSuspend(communityId, msg, isSilent,
                                        "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions")
            if (saveMessage.isSuccessful){
                var body = saveMessage.body()!!
                var complete = msgTransformer.toCompleteMessage(body)
                complete.inMyTimeline = complete.channel.isFollowing
                messagesDao.insertSuspend(complete)
                // Returns the server's Message, while the cache holds its CompleteMessage form.
                return Resource.successResource(body)
            }else{
                // Wraps the unsuccessful response in ApiResponse to take its error; the Resource
                // carries no data.
                return Resource.errorResource<Message>(ApiResponse<Message>(null, saveMessage).error!!, null)
            }

        } catch (t: Throwable) {
            var msg = t.message
            return Resource.errorResource<Message>(
                ApiResponse<Message>(t).error!!, null)
        }

    }

    /**
     * The VoteRequest is built once, with choice set to answerId, before the resource is created.
     * After a successful vote the message is refetched so its poll data comes from the server.
     */
    fun voteOnMessage(msg: Message, answerId: Int): LiveData<Resource<Void>> {

        val request = VoteRequest()
        request.choice = answerId
        return object : NetworkResource<Void>() {

            override fun createCall(): Call<Void> {
                return messagesApi.vote(msg.id, request)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                refreshMessage(msg.id)
            }

        }.asLiveData()
    }

    /**
     * Mirror of markInteresting. After a successful server call, the local interest state is set
     * to false with -1 on the I/O executor.
     */
    fun unmarkInteresting(msg: Message): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {

            override fun createCall(): Call<Void> {
                return messagesApi.unmarkInteresting(msg.id)
            }

            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                appExecutors.ioExecutor().execute {
                    messagesDao.updateInterest(msg.id, false, -1)
                }
            }

        }.asLiveData()
    }

}
