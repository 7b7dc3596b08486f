/*
 * Moves channel data between the timeline API and the local channel store, and gives callers
 * LiveData backed by that store. Follow, unfollow and mark-read call the API first. They change
 * the store only after a successful response, and that change runs on the disk executor. Listing
 * goes through ChannelListResource, which reads the store, decides whether to fetch, and saves the
 * fetched list. Selecting a channel either switches the stored selection or fetches and upserts
 * the channel.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.ChannelRepository as ChannelDao
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.services.TimelineApi
import network.NetworkBoundResource
import network.NetworkResource
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val channelDao: ChannelDao,
    private val timelineApi: TimelineApi
) {

    /**
     * A non-successful response or any thrown error gives null. This includes a null body failing
     * the !! check, so callers cannot tell an HTTP error from a network failure. On success the
     * channel is upserted into the store before it is returned.
     */
    private suspend fun getChannelAndUpdateAsSelected(communityId: String, channelId: String): Channel? {
        return try {
            val response = timelineApi.getChannel(
                communityId,
                channelId,
                "target_groups,message_types,pinned_message,upcoming_message"
            )
            if (response.isSuccessful) {
                val channel = response.body()!!
                channelDao.upsertChannel(channel)
                channel
            } else null
        } catch (e: Throwable) {
            null
        }
    }

    fun followChannel(channel: Channel): LiveData<Resource<Channel>> {
        return object : NetworkResource<Channel>() {
            override fun createCall(): Call<Channel> =
                timelineApi.followChannel(channel.communityId, channel.id)

            override fun onSuccess(response: Channel?) {
                super.onSuccess(response)
                response!!.isSelected = true
                // The store change is handed to the disk executor rather than run in the callback;
                // response is known non-null here because of the !! above.
                appExecutors.diskIO().execute { notifyChannelSelected(response) }
            }

            private fun notifyChannelSelected(channel: Channel) {
                channelDao.deleteChannel(channel)
            }
        }.asLiveData()
    }

    suspend fun loadChannel(communityId: String, channelId: String): Channel? {
        return channelDao.getChannel(communityId, channelId)
    }

    fun getChannels(
        communityId: String,
        reload: Boolean,
        writeOnly: Boolean,
        preselected: String?,
        coroutineScope: CoroutineScope
    ): LiveData<Resource<List<Channel>>> {
        // The resource is given this repository so it can reach the private timelineApi and
        // channelDao fields.
        return ChannelListResource(
            reload,
            preselected,
            coroutineScope,
            this,
            communityId,
            writeOnly,
            appExecutors
        ).asLiveData()
    }

    fun getActiveChannel(): LiveData<Channel> {
        return channelDao.observeCurrentChannel()
    }

    fun getPinnedMessage(): LiveData<Message> {
        return channelDao.observePinnedMessage()
    }

    fun markChannelRead(communityId: String, channelId: String) {
        // Failures are dropped silently. The local read state changes only after the server
        // accepts the call, and the DAO write runs on the disk executor.
        timelineApi.markChannelRead(communityId, channelId).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute { notifyChannelRead(channelId) }
                }
            }

            private fun notifyChannelRead(channelId: String) {
                channelDao.markChannelRead(channelId)
            }

        })
    }

    /**
     * A refresh request, or a channel missing from the store, forces a network fetch whose result
     * is upserted. Otherwise the selection is switched locally with no request. A failed fetch
     * changes nothing, because the helper's null result is ignored.
     */
    suspend fun setChannelAsActive(communityId: String, channelId: String, refresh: Boolean) {
        if (refresh || channelDao.getChannel(communityId, channelId) == null) {
            getChannelAndUpdateAsSelected(communityId, channelId)
        } else {
            channelDao.switchSelectedChannel(communityId, channelId)
        }
    }

    fun unfollowChannel(channel: Channel): LiveData<Resource<Channel>> {
        return object : NetworkResource<Channel>() {
            override fun createCall(): Call<Channel> =
                timelineApi.unFollowChannel(channel.communityId, channel.id)

            override fun onSuccess(response: Channel?) {
                super.onSuccess(response)
                response!!.isSelected = true
                appExecutors.diskIO().execute { notifyChannelSelected(response) }
            }

            private fun notifyChannelSelected(channel: Channel) {
                channelDao.deleteChannel(channel)
            }
        }.asLiveData()
    }

    /**
     * Network-bound list of one community's channels. shouldFetch decides from the cached rows and
     * reload, createCall fetches, saveCallResult stores the result, and loadFromDb picks which
     * stored query to observe.
     */
    internal class ChannelListResource(
        private val reload: Boolean,
        private val preselected: String?,
        private val coroutineScope: CoroutineScope,
        private val repository: ChannelRepository,
        private val communityId: String,
        private val writeOnly: Boolean,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<Channel>, List<Channel>>(appExecutors) {

        override fun createCall(): Call<List<Channel>> = repository.timelineApi.getChannels(
            communityId,
            include = "target_groups,message_types,pinned_message,upcoming_message,permissions",
            onlyWrite = false
        )

        /**
         * writeOnly affects only which stored query is observed; the request built in createCall
         * is the same either way.
         */
        override fun loadFromDb(): LiveData<List<Channel>> = if (writeOnly) {
            repository.channelDao.observeChannels(communityId)
        } else {
            repository.channelDao.observeChannelsByGroup(communityId)
        }

        /**
         * On reload the community's list is replaced and one channel is marked selected. Otherwise
         * the rows go through insertChannels with no replace.
         */
        override fun saveCallResult(item: List<Channel>) {
            if (reload) {
                // Example: preselected = null gives "mytimeline". With preselected = "b" and a
                // list [a, mytimeline], no id matches "b", so mytimeline is selected.
                val preselectedId = preselected ?: "mytimeline"
                // Fall back to the timeline channel when the preselected one is not in the list
                val selected =
                    item.firstOrNull { it.id == preselectedId } ?: item.firstOrNull { it.id == "mytimeline" }
                selected?.isSelected = true
                // The replace runs as a separate coroutine in the caller's scope, so
                // saveCallResult returns before it finishes. If neither id is in the list,
                // selected is null and preselectedId is passed as the selection.
                coroutineScope.launch {
                    repository.channelDao.replaceChannels(communityId, item, selected?.id ?: preselectedId)
                }
            } else {
                repository.channelDao.insertChannels(item)
            }
        }

        override fun shouldFetch(data: List<Channel>?): Boolean {
            // A null or empty cache always triggers a fetch, and reload forces one even when rows
            // exist.
            return data.isNullOrEmpty() || reload
        }

    }
}
