// Stand-in for io.getstream.chat.android.client.ChatClient (Stream Chat Android v5, not served
// here). There is no chat service to reach: the client runs the service in the app's process
// (ChatStore), so users, channels, members and messages live in memory for the process's life.
package io.getstream.chat.android.client

import android.content.Context
import android.util.Base64
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.models.QuerySorter
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.call.TaskCall
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.errors.ChatError
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.ConnectionData
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandler
import io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.client.token.TokenProvider
import io.getstream.chat.android.client.utils.Result
import java.util.UUID
import org.json.JSONObject

/**
 * The API key selects no app and the plugins and log level are kept but never used, unlike Stream
 * Chat, whose client sends the key to the service, installs each plugin and logs at that level.
 */
class ChatClient private constructor(
    val apiKey: String,
    val appContext: Context,
    val plugins: List<PluginFactory>,
    private val notificationConfig: NotificationConfig,
    private val notificationHandler: NotificationHandler,
    val logLevel: ChatLogLevel,
) {
    /**
     * Notifications come from messages stored in this process, not from push messages sent by the
     * service as in Stream Chat.
     */
    internal val store = ChatStore { channel, message ->
        if (notificationConfig.pushNotificationsEnabled && notificationConfig.shouldShowNotification()) {
            notificationHandler.showNotification(channel, message)
        }
    }

    private fun <T : Any> call(block: ChatStore.() -> T): Call<T> = TaskCall { store.step { store.block() } }

    fun connectUser(user: User, token: String): Call<ConnectionData> = TaskCall { connect(user, token) }

    fun connectUser(user: User, tokenProvider: TokenProvider): Call<ConnectionData> = TaskCall {
        val token = try {
            tokenProvider.loadToken()
        } catch (e: Exception) {
            return@TaskCall Result.error(ChatError("Could not load the token", e))
        }
        connect(user, token)
    }

    /**
     * The token must be a JWT naming [user] and its issuer: the app backend that hands it out
     * answers, as the chat service's server side, for the tokens it issued (ChatStore.connect).
     */
    private fun connect(user: User, token: String): Result<ConnectionData> {
        if (user.id.isBlank()) return Result.error("A user id is required")
        val claims = claims(token) ?: return Result.error("A chat token is required for user ${user.id}")
        val tokenUserId = claims.optString("user_id")
        if (tokenUserId != user.id) return Result.error("The token is for user $tokenUserId, not ${user.id}")
        // This requires an iss claim, which gives the address of the chat service's server side;
        // Stream Chat tokens need no issuer.
        val issuer = claims.optString("iss").ifEmpty { return Result.error("The token names no issuer") }
        val connected = store.connect(user, issuer, token)
        return if (connected.isSuccess) {
            Result.success(ConnectionData(connected.data(), UUID.randomUUID().toString()))
        } else {
            Result.error(connected.error())
        }
    }

    private fun claims(token: String): JSONObject? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        return runCatching {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
        }.getOrNull()
    }

    /**
     * flushPersistence is ignored, and the store's channels and messages stay in memory for the
     * next user.
     */
    fun disconnect(flushPersistence: Boolean): Call<Unit> = TaskCall {
        store.disconnect()
        notificationHandler.dismissAllNotifications()
        Result.success(Unit)
    }

    fun getCurrentUser(): User? = store.currentUser

    fun channel(cid: String): ChannelClient {
        val parts = cid.split(":", limit = 2)
        require(parts.size == 2) { "cid must be type:id, was $cid" }
        return channel(parts[0], parts[1])
    }

    fun channel(channelType: String, channelId: String): ChannelClient = ChannelClient(channelType, channelId, this)

    fun createChannel(
        channelType: String,
        channelId: String,
        memberIds: List<String>,
        extraData: Map<String, Any> = emptyMap(),
    ): Call<Channel> = call { createChannel(channelType, channelId, memberIds, extraData) }

    /**
     * Only messagesLimit is taken from the request; its watch and presence flags start nothing,
     * unlike in Stream Chat.
     */
    fun queryChannel(channelType: String, channelId: String, request: QueryChannelRequest): Call<Channel> =
        call { queryChannel("$channelType:$channelId", request.messagesLimit) }

    fun queryChannels(request: QueryChannelsRequest): Call<List<Channel>> = call { queryChannels(request) }

    fun getChannel(channelType: String, channelId: String): Call<Channel> = call { getChannel("$channelType:$channelId") }

    fun deleteChannel(channelType: String, channelId: String): Call<Channel> = call { deleteChannel("$channelType:$channelId") }

    fun addMembers(
        channelType: String,
        channelId: String,
        memberIds: List<String>,
        systemMessage: Message? = null,
    ): Call<Channel> = call { addMembers("$channelType:$channelId", memberIds, systemMessage) }

    fun removeMembers(
        channelType: String,
        channelId: String,
        memberIds: List<String>,
        systemMessage: Message? = null,
    ): Call<Channel> = call { removeMembers("$channelType:$channelId", memberIds, systemMessage) }

    fun queryMembers(
        channelType: String,
        channelId: String,
        offset: Int,
        limit: Int,
        filter: FilterObject,
        sort: QuerySorter<Member>,
        members: List<Member> = emptyList(),
    ): Call<List<Member>> = call { queryMembers("$channelType:$channelId", offset, limit, filter, sort, members) }

    fun sendMessage(
        channelType: String,
        channelId: String,
        message: Message,
        isRetrying: Boolean = false,
    ): Call<Message> = call { sendMessage("$channelType:$channelId", message) }

    fun updateMessage(message: Message): Call<Message> = call { updateMessage(message) }

    fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> = call { deleteMessage(messageId, hard) }

    fun flagMessage(messageId: String): Call<Unit> = call { flagMessage(messageId) }

    fun markRead(channelType: String, channelId: String): Call<Unit> = call { markRead("$channelType:$channelId") }

    fun muteChannel(channelType: String, channelId: String): Call<Unit> = call { mute("$channelType:$channelId") }

    fun unmuteChannel(channelType: String, channelId: String): Call<Unit> = call { unmute("$channelType:$channelId") }

    /** Bans [targetId] from the channel, for [timeout] minutes or until unbanned. */
    fun banUser(targetId: String, channelType: String, channelId: String, reason: String?, timeout: Int?): Call<Unit> =
        call { ban(targetId, "$channelType:$channelId", timeout, shadow = false) }

    fun unbanUser(targetId: String, channelType: String, channelId: String): Call<Unit> =
        call { unban(targetId, "$channelType:$channelId", shadow = false) }

    /**
     * Both bans drop the reason, and a shadow ban ignores timeout and never expires, unlike in
     * Stream Chat.
     */
    fun shadowBanUser(targetId: String, channelType: String, channelId: String, reason: String?, timeout: Int?): Call<Unit> =
        call { ban(targetId, "$channelType:$channelId", timeout, shadow = true) }

    fun unshadowBanUser(targetId: String, channelType: String, channelId: String): Call<Unit> =
        call { unban(targetId, "$channelType:$channelId", shadow = true) }

    fun notificationHandler(): NotificationHandler = notificationHandler

    fun dismissChannelNotifications(channelType: String, channelId: String) {
        notificationHandler.dismissChannelNotifications(channelType, channelId)
    }

    class Builder(private val apiKey: String, private val appContext: Context) {
        private val plugins = mutableListOf<PluginFactory>()
        private var notificationConfig = NotificationConfig()
        private var notificationHandler: NotificationHandler? = null
        private var logLevel = ChatLogLevel.NOTHING

        fun withPlugin(pluginFactory: PluginFactory): Builder = apply { plugins.add(pluginFactory) }

        fun notifications(notificationConfig: NotificationConfig, notificationsHandler: NotificationHandler): Builder = apply {
            this.notificationConfig = notificationConfig
            this.notificationHandler = notificationsHandler
        }

        fun logLevel(level: ChatLogLevel): Builder = apply { logLevel = level }

        fun build(): ChatClient = ChatClient(
            apiKey,
            appContext.applicationContext ?: appContext,
            plugins.toList(),
            notificationConfig,
            notificationHandler ?: NotificationHandlerFactory.createNotificationHandler(appContext),
            logLevel,
        ).also { instance = it }
    }

    companion object {
        @Volatile
        private var instance: ChatClient? = null

        @JvmStatic
        val isInitialized: Boolean
            get() = instance != null

        /** The client built last; throws before one is built. */
        @JvmStatic
        fun instance(): ChatClient = checkNotNull(instance) { "ChatClient.Builder.build() must be called first" }
    }
}
