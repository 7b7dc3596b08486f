// Stand-in for io.getstream.chat.android.client.channel.ChannelClient (Stream Chat Android v5, not
// served here): the ChatClient calls for one channel.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.api.models.QuerySorter
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message

/**
 * Every call here forwards to the matching ChatClient method with this channel's type and id; the
 * library's ChannelClient has more calls, such as watch and subscribe.
 */
class ChannelClient internal constructor(
    val channelType: String,
    val channelId: String,
    private val client: ChatClient,
) {
    val cid: String
        get() = "$channelType:$channelId"

    fun create(memberIds: List<String>, extraData: Map<String, Any> = emptyMap()): Call<Channel> =
        client.createChannel(channelType, channelId, memberIds, extraData)

    fun query(request: QueryChannelRequest = QueryChannelRequest()): Call<Channel> =
        client.queryChannel(channelType, channelId, request)

    fun sendMessage(message: Message, isRetrying: Boolean = false): Call<Message> =
        client.sendMessage(channelType, channelId, message, isRetrying)

    fun addMembers(memberIds: List<String>, systemMessage: Message? = null): Call<Channel> =
        client.addMembers(channelType, channelId, memberIds, systemMessage)

    fun removeMembers(memberIds: List<String>, systemMessage: Message? = null): Call<Channel> =
        client.removeMembers(channelType, channelId, memberIds, systemMessage)

    fun queryMembers(
        offset: Int,
        limit: Int,
        filter: FilterObject,
        sort: QuerySorter<Member>,
        members: List<Member> = emptyList(),
    ): Call<List<Member>> = client.queryMembers(channelType, channelId, offset, limit, filter, sort, members)

    fun markRead(): Call<Unit> = client.markRead(channelType, channelId)

    fun delete(): Call<Channel> = client.deleteChannel(channelType, channelId)
}
