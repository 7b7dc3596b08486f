/*
 * Binds a channel type and channel id once, so callers can message, manage members and moderate
 * one chat channel without repeating them. Each method forwards to the matching ChatClient call,
 * filling in the stored pair, and returns that client's Call as is.
 */
package channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.api.models.QuerySorter
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message

/**
 * Wraps a [ChatClient] with default [channelType] and [channelId]
 *
 */
public class ChannelScopedClient(
    private val channelType: String,
    private val channelId: String,
    private val client: ChatClient,
) {

    /**
     * Combined identifier in type:id form; for example, type messaging and id general give
     * messaging:general.
     */
    private val cid = "$channelType:$channelId"

    public fun sendMessage(
        message: Message,
        isRetrying: Boolean = false
    ): Call<Message> =
        client.sendMessage(
            channelType = channelType,
            channelId = channelId,
            message = message,
            isRetrying = isRetrying
        )

    /**
     * Update and delete take no channel arguments, because the message or its id alone names the
     * target. This wrapper therefore does not scope them to its channel.
     */
    public fun updateMessage(message: Message): Call<Message> = client.updateMessage(message)

    public fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> =
        client.deleteMessage(messageId, hard)

    public fun addMembers(
        memberIds: List<String>,
        systemMessage: Message? = null,
    ): Call<Channel> =
        client.addMembers(
            channelType = channelType,
            channelId = channelId,
            memberIds = memberIds,
            systemMessage = systemMessage
        )

    /**
     * Offset and limit page through the members that match filter, in the order set by sort. The
     * members list defaults to empty and is passed through unchanged.
     */
    public fun queryMembers(
        offset: Int,
        limit: Int,
        filter: FilterObject,
        sort: QuerySorter<Member>,
        members: List<Member> = emptyList(),
    ): Call<List<Member>> = client.queryMembers(
        channelType = channelType,
        channelId = channelId,
        offset = offset,
        limit = limit,
        filter = filter,
        sort = sort,
        members = members
    )

    /**
     * Sends a default QueryChannelRequest, so this wrapper sets no extra query options.
     */
    public fun queryChannel(): Call<Channel> = client.queryChannel(
        channelType = channelType,
        channelId = channelId,
        request = QueryChannelRequest()
    )

    public fun getChannel(): Call<Channel> = client.getChannel(channelType, channelId)

    /**
     * Forwards reason and timeout as given, including null; unbanUser lifts the ban for the same
     * channel pair.
     */
    public fun banUser(
        targetId: String,
        reason: String?,
        timeout: Int?
    ): Call<Unit> = client.banUser(
        targetId = targetId,
        channelType = channelType,
        channelId = channelId,
        reason = reason,
        timeout = timeout
    )

    public fun unbanUser(targetId: String): Call<Unit> =
        client.unbanUser(targetId, channelType, channelId)

    /**
     * Takes the same arguments as banUser but calls the shadow-ban variant; unshadowBanUser undoes
     * it.
     */
    public fun shadowBanUser(
        targetId: String,
        reason: String?,
        timeout: Int?
    ): Call<Unit> = client.shadowBanUser(
        targetId = targetId,
        channelType = channelType,
        channelId = channelId,
        reason = reason,
        timeout = timeout
    )

    public fun unshadowBanUser(targetId: String): Call<Unit> =
        client.unshadowBanUser(targetId, channelType, channelId)
}
