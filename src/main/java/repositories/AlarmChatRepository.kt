/*
 * Keeps a local chat and alarm store, reached through ChatDao, in step with AlarmApi. The read
 * methods return LiveData from a NetworkBoundResource: each observes the DAO, decides from the
 * cached value and forceRefresh whether to call the API, and saves the response back into the DAO
 * so observers update. The write methods are suspend functions. Most change the local store before
 * calling the API and ignore IOException, so a local change stays in place while offline.
 * closeAlarm and onMyWay then reload the channel from the server, and saveChatMessage turns its
 * SENDING placeholder into the server's message or marks it FAILED.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.ChatDao
import network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.SendChatMessage
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import java.io.IOException
import java.util.Date
import java.util.UUID
import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlarmChatRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        val alarmApi: AlarmApi,
        val chatDao: ChatDao
) {

    /**
     * Overwrites the stored channel only when the response is successful. An HTTP error status or
     * an IOException leaves the database as it was.
     */
    private suspend fun reloadChatChannel(id: String) {
        try {
            val channel = alarmApi.getAlarmSuspend(id)
            if (channel.isSuccessful) {
                chatDao.updateChat(channel.body()!!)
            }
        } catch (e: IOException) {
        }
    }

    suspend fun closeAlarm(chatId: String) {
        // Clearing first means the chat is closed locally even if the API call below fails with an
        // IOException.
        chatDao.clearChat(chatId)

        try {
            alarmApi.closeAlarm(chatId)
        } catch (e: IOException) {
        }

        reloadChatChannel(chatId)
    }

    /**
     * Returns the new channel id on success. An HTTP error and an IOException both give the same
     * SERVER_ERROR resource with no data. Other exceptions are not caught.
     */
    suspend fun createAlarm(isTest: Boolean): Resource<String> {
        try {
            // This uses the same field list as `getAlarms`.
            val response = alarmApi.createAlarm(isTest, "onmyway,read_by")
            if (response.isSuccessful) {
                val chatChannel = response.body()!!
                // The channel is stored before the id is returned, so observers of the DAO see the
                // new alarm.
                chatDao.upsertChats(chatChannel)
                return Resource.successResource(chatChannel.id)
            }
            return Resource.errorResource(ApiError(Resource.ErrorType.SERVER_ERROR, null), null)

        } catch (e: IOException) {
            return Resource.errorResource(ApiError(Resource.ErrorType.SERVER_ERROR, null), null)

        }
    }

    /**
     * Serves the cached channel and calls the API only when nothing is stored for chatId or
     * forceRefresh is true.
     */
    fun getChannel(chatId: String, forceRefresh: Boolean) = object : NetworkBoundResource<ChatChannel, ChatChannel>(appExecutors) {
        override fun saveCallResult(item: ChatChannel) {
            chatDao.insertChats(item)
        }

        override fun shouldFetch(data: ChatChannel?): Boolean {
            return data == null || forceRefresh
        }

        override fun createCall(): Call<ChatChannel?> {
            return alarmApi.getAlarm(chatId)
        }

        override fun loadFromDb(): LiveData<ChatChannel?> {
            return chatDao.observeChat(chatId)
        }

    }.asLiveData()


    fun getAlarms(forceRefresh: Boolean) = object : NetworkBoundResource<List<ChatChannelListItem>, List<ChatChannel>>(appExecutors) {
        override fun createCall(): Call<List<ChatChannel>> {
            return alarmApi.getAlarms("onmyway,read_by")
        }

        override fun loadFromDb(): LiveData<List<ChatChannelListItem>> {
            return chatDao.observeChatList()
        }

        override fun saveCallResult(item: List<ChatChannel>) {
            // The whole fetched list goes to replaceChats, while getChannel stores a single
            // channel with insertChats.
            chatDao.replaceChats(item)
        }

        override fun shouldFetch(data: List<ChatChannelListItem>?): Boolean {
            // Unlike getChannel, an empty cached list also triggers a fetch, so a first load with
            // no rows always asks the server.
            return data == null || data.isEmpty() || forceRefresh
        }
    }.asLiveData()

    fun getChatMessages(channelId: String, forceRefresh: Boolean): LiveData<Resource<List<ChatMessage>>> = object : NetworkBoundResource<List<ChatMessage>, List<ChatMessageDTO>>(appExecutors) {
        override fun saveCallResult(item: List<ChatMessageDTO>) {
            val messages = item.map {
                // Every message fetched from the server is stored with status SENT.
                ChatMessage.fromDTO(it, ChatMessage.StatusEnum.SENT)
            }
            chatDao.insertMessages(messages)
        }

        override fun shouldFetch(data: List<ChatMessage>?): Boolean {
            return data == null || data.isEmpty() || forceRefresh
        }

        override fun createCall(): Call<List<ChatMessageDTO>> {
            return alarmApi.getAlarmReplies(channelId)
        }

        override fun loadFromDb(): LiveData<List<ChatMessage>> {
            return chatDao.observeChatMessages(channelId)
        }
    }.asLiveData()

    suspend fun insertChatMessageViaNotification(chatMessageDTO: ChatMessageDTO) {
        val chatMessage = ChatMessage.fromDTO(chatMessageDTO, ChatMessage.StatusEnum.SENT)
        chatDao.insertMessage(chatMessage)
        // CLOSED and ON_MY_WAY notifications apply the same local changes that closeAlarm and
        // onMyWay make. Any other type only inserts the message.
        when (chatMessage.type) {
            ChatMessage.TypeEnum.CLOSED -> {
                chatDao.clearChat(chatMessage.channelId)
            }
            ChatMessage.TypeEnum.ON_MY_WAY -> {
                chatDao.addAccountToChat(chatMessage.channelId, chatMessage.account)
            }
            else -> {
            }
        }
    }

    suspend fun markAlarmAsRead(chatId: String) {
        try {
            alarmApi.markAlarmAsRead(chatId)
        } catch (e: IOException) {
        }
    }

    suspend fun onMyWay(chatId: String, account: Account) {
        chatDao.addAccountToChat(chatId, account)

        try {
            alarmApi.onMyWay(chatId)
        } catch (e: IOException) {

        }


        reloadChatChannel(chatId)
    }

    suspend fun saveChatMessage(chatId: String, text: String, fromAccount: Account) {
        // The placeholder gets a random UUID and the device's current time. The !! throws if the
        // account's active company does not resolve, and in that case nothing is stored.
        val chatMessage = ChatMessage(UUID.randomUUID().toString(),
                Date(),
                ChatMessage.TypeEnum.TEXT, text, chatId,
                fromAccount.getCompany(fromAccount.activeCompany)!!,
                fromAccount,
                ChatMessage.StatusEnum.SENDING)
        chatDao.insertMessage(chatMessage)

        try {
            val response = alarmApi.postAlarmReply(chatId, SendChatMessage(chatMessage.message))
            if (response.isSuccessful) {
                val dto = response.body()!!
                val msgSent = ChatMessage.fromDTO(dto, ChatMessage.StatusEnum.SENT)
                // Swaps the SENDING placeholder for the message built from the server reply, which
                // is marked SENT.
                chatDao.replaceMessage(chatMessage, msgSent)
            } else {
                // The copy keeps the placeholder's fields and changes only its status, so the same
                // stored row is marked FAILED.
                chatDao.updateMessage(chatMessage.copy(status = ChatMessage.StatusEnum.FAILED))
            }
        } catch (e: IOException) {
            chatDao.updateMessage(chatMessage.copy(status = ChatMessage.StatusEnum.FAILED))
        }
    }

}
