// Part of the Stream Chat Android v5 stand-in (not served here): the chat service itself, run in
// the app's process. It keeps users, channels, members, messages, read marks, mutes and bans in
// memory and publishes each channel's state and the global counts as StateFlows. The channels the
// app backend makes (its chats) come from the chat service's server side, which the backend's
// stand-in hosts under /stream/ of the connection token's issuer: the store takes their names and
// members from there and reports a member leaving or a channel deleted here back to it.
package io.getstream.chat.android.client

import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.models.QuerySorter
import io.getstream.chat.android.client.errors.ChatError
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.ChannelMute
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.TypingEvent
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.client.utils.Result
import io.getstream.chat.android.offline.plugin.state.channel.ChannelData
import io.getstream.chat.android.offline.plugin.state.channel.ChannelState
import io.getstream.chat.android.offline.plugin.state.global.GlobalState
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

internal class ChatStore(private val onNewMessage: (Channel, Message) -> Unit) {

    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, ChannelRecord>()
    private val mutes = mutableListOf<ChannelMute>()
    private val flagged = mutableSetOf<String>()
    private var server: String? = null
    private var token: String? = null
    private val states = HashMap<String, MutableChannelState>()
    private val pendingWatches = mutableListOf<Pair<String, CoroutineScope>>()

    private val userFlow = MutableStateFlow<User?>(null)
    private val totalUnreadFlow = MutableStateFlow(0)
    private val channelUnreadFlow = MutableStateFlow(0)
    private val mutesFlow = MutableStateFlow<List<ChannelMute>>(emptyList())

    /** What a channel list shows of each channel; an unchanged list is not emitted again. */
    val channelsShown = MutableStateFlow<List<Any?>>(emptyList())

    val globalState: GlobalState = object : GlobalState {
        override val user: StateFlow<User?> = userFlow
        override val totalUnreadCount: StateFlow<Int> = totalUnreadFlow
        override val channelUnreadCount: StateFlow<Int> = channelUnreadFlow
        override val channelMutes: StateFlow<List<ChannelMute>> = mutesFlow
    }

    val currentUser: User?
        get() = userFlow.value

    private class ChannelRecord(val type: String, val id: String, var createdBy: User, val createdAt: Date, val state: MutableChannelState) {
        val cid = "$type:$id"
        var name = ""
        var image = ""
        var frozen = false
        var cooldown = 0
        var fromServer = false
        var updatedAt: Date = createdAt
        var lastMessageAt: Date? = null
        val extraData = LinkedHashMap<String, Any>()
        val members = LinkedHashMap<String, Member>()
        val messages = mutableListOf<Message>()
        val reads = HashMap<String, Date>()
        val bannedUntil = HashMap<String, Date?>()
        val watchers = HashMap<String, Int>()
    }

    /** The flows of one channel; toChannel reads the values they hold now. */
    private class MutableChannelState(override val channelType: String, override val channelId: String) : ChannelState {
        override val cid = "$channelType:$channelId"
        override val channelData = MutableStateFlow(ChannelData(channelType, channelId))
        override val membersCount = MutableStateFlow(0)
        override val members = MutableStateFlow<List<Member>>(emptyList())
        override val messages = MutableStateFlow<List<Message>>(emptyList())
        override val watcherCount = MutableStateFlow(0)
        override val watchers = MutableStateFlow<List<User>>(emptyList())
        /**
         * No typing event ever reaches this flow, so it keeps its empty list, while Stream Chat
         * fills it as members type.
         */
        override val typingState = MutableStateFlow(TypingEvent(channelId, emptyList()))
        override val unreadCount = MutableStateFlow<Int?>(null)
        /** The oldest message the watchers asked for (each watch asks for its last messageLimit). */
        var firstShown = Int.MAX_VALUE

        override fun toChannel(): Channel {
            val data = channelData.value
            return Channel(
                cid = cid,
                id = channelId,
                type = channelType,
                name = data.name,
                image = data.image,
                createdBy = data.createdBy,
                memberCount = membersCount.value,
                members = members.value,
                messages = messages.value,
                watcherCount = watcherCount.value,
                unreadCount = unreadCount.value,
                frozen = data.frozen,
                cooldown = data.cooldown,
                createdAt = data.createdAt,
                updatedAt = data.updatedAt,
                lastMessageAt = messages.value.lastOrNull()?.createdAt,
                extraData = data.extraData.toMutableMap(),
                ownCapabilities = data.ownCapabilities,
            )
        }
    }

    // ------------------------------------------------------------ connection

    /** Connects [user] with a [token] that the chat service's server side at [issuer] knows. */
    @Synchronized
    fun connect(user: User, issuer: String, token: String): Result<User> {
        val current = userFlow.value
        if (current != null && current.id != user.id) {
            return Result.error("User ${current.id} is already connected; disconnect first")
        }
        server = issuer
        this.token = token
        try {
            sync(user.id)
        } catch (e: ChatException) {
            server = null
            this.token = null
            return Result.error(ChatError(e.message, e))
        }
        val known = users[user.id]
        val merged = user.copy(
            name = user.name.ifEmpty { known?.name ?: "" },
            image = user.image.ifEmpty { known?.image ?: "" },
            role = user.role.ifEmpty { known?.role ?: "user" },
            online = true,
        )
        users[user.id] = merged
        channels.values.forEach { record -> record.members[merged.id]?.let { it.user = merged } }
        userFlow.value = merged
        val waiting = pendingWatches.toList()
        pendingWatches.clear()
        waiting.forEach { (cid, scope) -> addWatcher(cid, merged, scope) }
        publishAll()
        return Result.success(merged)
    }

    @Synchronized
    fun disconnect() {
        userFlow.value?.let { users[it.id] = it.copy(online = false) }
        userFlow.value = null
        server = null
        token = null
        publishAll()
    }

    // ------------------------------------------------------------ the server side

    private fun request(method: String, path: String): String {
        val connection = URL("$server/stream/$path").openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", token)
            when (val status = connection.responseCode) {
                401 -> throw ChatException("The chat token was not issued by $server")
                in 200..299 -> connection.inputStream.bufferedReader().readText()
                else -> throw ChatException("The chat service answered $status")
            }
        } catch (e: IOException) {
            throw ChatException("The chat service can't be reached: $e")
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Takes the server side's channels of [userId]: their names, chat types and members (with
     * their channel roles); a channel it no longer lists the user in loses the user here too.
     */
    private fun sync(userId: String) {
        if (server == null) return
        val listed = JSONObject(request("GET", "channels")).getJSONArray("channels")
        val cids = HashSet<String>()
        for (i in 0 until listed.length()) {
            val item = listed.getJSONObject(i)
            val cid = item.getString("id")
            cids += cid
            val (type, id) = splitCid(cid)
            val record = channels.getOrPut(cid) { ChannelRecord(type, id, userFor(item.getString("created_by")), Date(), stateFor(cid)) }
            record.fromServer = true
            record.createdBy = userFor(item.getString("created_by"))
            record.name = if (item.isNull("name")) "" else item.getString("name")
            record.extraData["chat_type"] = item.getString("chat_type")
            record.extraData["community_id"] = item.getString("community_id")
            val members = item.getJSONArray("members").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
            record.members.keys.retainAll(members.map { it.getString("id") }.toSet())
            members.forEach { member ->
                val user = userFor(member.getString("id")).let { it.copy(name = it.name.ifEmpty { member.getString("name") }) }
                users[user.id] = user
                val known = record.members.getOrPut(user.id) { Member(user, createdAt = Date()) }
                known.user = user
                known.channelRole = member.getString("channel_role")
            }
            publish(record)
        }
        channels.values.filter { it.fromServer && it.cid !in cids && it.members.remove(userId) != null }.forEach { publish(it) }
    }

    /** Takes the server side's channels now, when a user is connected. */
    private fun syncNow() {
        userFlow.value?.let { sync(it.id) }
    }

    // ------------------------------------------------------------ channels

    private fun requireUser(): User = userFlow.value ?: throw ChatException("User not connected")

    private fun record(cid: String): ChannelRecord = channels[cid] ?: throw ChatException("Channel $cid not found")

    private fun splitCid(cid: String): Pair<String, String> {
        val parts = cid.split(":", limit = 2)
        if (parts.size != 2 || parts[0].isEmpty() || parts[1].isEmpty()) throw ChatException("Invalid cid $cid")
        return parts[0] to parts[1]
    }

    private fun userFor(id: String): User = users.getOrPut(id) { User(id = id, role = "user") }

    private fun getOrCreate(cid: String, creator: User): ChannelRecord = channels[cid] ?: run {
        val (type, id) = splitCid(cid)
        ChannelRecord(type, id, creator, Date(), stateFor(cid)).also { record ->
            record.members[creator.id] = Member(creator, createdAt = record.createdAt, channelRole = "channel_member")
            channels[cid] = record
        }
    }

    /** Runs [block] as one step on the store, turning a refused step into an error result. */
    @Synchronized
    fun <T : Any> step(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: ChatException) {
        Result.error(ChatError(e.message, e))
    }

    fun createChannel(type: String, id: String, memberIds: List<String>, extraData: Map<String, Any>): Channel {
        val creator = requireUser()
        val record = getOrCreate("$type:$id", creator)
        memberIds.filter { it !in record.members }.forEach {
            record.members[it] = Member(userFor(it), createdAt = Date(), channelRole = "channel_member")
        }
        val extra = extraData.toMutableMap()
        (extra.remove("name") as? String)?.let { record.name = it }
        (extra.remove("image") as? String)?.let { record.image = it }
        record.extraData.putAll(extra)
        record.updatedAt = Date()
        publish(record)
        return channelOf(record)
    }

    fun queryChannel(cid: String, messagesLimit: Int): Channel {
        syncNow()
        val record = getOrCreate(cid, requireUser())
        publish(record)
        return channelOf(record, messagesLimit)
    }

    fun getChannel(cid: String): Channel {
        requireUser()
        syncNow()
        return channelOf(record(cid))
    }

    fun queryChannels(request: QueryChannelsRequest): List<Channel> {
        requireUser()
        syncNow()
        val matching = channels.values.filter { record -> request.filter.matches { channelField(record, it) } }
        val byCid = matching.associateBy { it.cid }
        val comparator = request.querySort.comparator { channel: Channel, name -> channelField(byCid.getValue(channel.cid), name) }
        return matching.map { channelOf(it) }
            .sortedWith(comparator)
            .drop(request.offset)
            .take(request.limit)
    }

    fun deleteChannel(cid: String): Channel {
        val user = requireUser()
        val record = record(cid)
        if (!isModerator(record, user.id)) throw ChatException("Only the channel's owner or moderators may delete it")
        if (record.fromServer) request("DELETE", "channels/${URLEncoder.encode(cid, "UTF-8")}")
        channels.remove(cid)
        mutes.removeAll { it.channel.cid == cid }
        mutesFlow.value = mutes.toList()
        publishGlobal()
        return channelOf(record)
    }

    fun addMembers(cid: String, memberIds: List<String>, systemMessage: Message?): Channel {
        val user = requireUser()
        val record = record(cid)
        if (!isModerator(record, user.id)) throw ChatException("Only the channel's owner or moderators may add members")
        memberIds.filter { it !in record.members }.forEach {
            record.members[it] = Member(userFor(it), createdAt = Date(), channelRole = "channel_member")
        }
        systemMessage?.let { addMessage(record, it.copy(type = "system"), user) }
        record.updatedAt = Date()
        publish(record)
        return channelOf(record)
    }

    fun removeMembers(cid: String, memberIds: List<String>, systemMessage: Message?): Channel {
        val user = requireUser()
        val record = record(cid)
        val leavingOnlySelf = memberIds == listOf(user.id)
        if (!leavingOnlySelf && !isModerator(record, user.id)) {
            throw ChatException("Only the channel's owner or moderators may remove members")
        }
        memberIds.forEach { record.members.remove(it) }
        if (record.fromServer) memberIds.forEach { request("DELETE", "channels/${URLEncoder.encode(cid, "UTF-8")}/members/${URLEncoder.encode(it, "UTF-8")}") }
        systemMessage?.let { addMessage(record, it.copy(type = "system"), user) }
        record.updatedAt = Date()
        publish(record)
        return channelOf(record)
    }

    fun queryMembers(cid: String, offset: Int, limit: Int, filter: FilterObject, sort: QuerySorter<Member>, members: List<Member>): List<Member> {
        requireUser()
        val record = record(cid)
        val source = members.ifEmpty { record.members.values.toList() }
        val comparator = sort.comparator { member: Member, name -> memberField(member, name) }
        return source
            .filter { member -> filter.matches { memberField(member, it) } }
            .sortedWith(comparator)
            .drop(offset)
            .take(limit)
            .map { it.copy() }
    }

    // ------------------------------------------------------------ messages

    fun sendMessage(cid: String, message: Message): Message {
        val user = requireUser()
        val record = record(cid)
        if (user.id !in record.members) throw ChatException("User ${user.id} is not a member of $cid")
        if (isBanned(record, user.id)) throw ChatException("User ${user.id} is banned from $cid")
        if (record.frozen) throw ChatException("Channel $cid is frozen")
        if (message.text.isBlank() && message.attachments.isEmpty()) throw ChatException("A message needs text or attachments")
        if (message.id.isNotEmpty() && findMessage(message.id) != null) throw ChatException("Message ${message.id} already exists")
        // The channel's cooldown is not enforced, unlike Stream Chat's slow mode, which refuses a
        // member's next message until the cooldown has passed.
        return addMessage(record, message, user)
    }

    private fun addMessage(record: ChannelRecord, message: Message, sender: User): Message {
        val now = Date()
        val stored = message.copy(
            id = message.id.ifEmpty { UUID.randomUUID().toString() },
            cid = record.cid,
            user = sender,
            type = message.type.ifEmpty { if (message.parentId != null) "reply" else "regular" },
            attachments = message.attachments.map { it.copy(uploadState = Attachment.UploadState.Success) }.toMutableList(),
            replyTo = message.replyMessageId?.let { id -> record.messages.firstOrNull { it.id == id } },
            createdAt = now,
            updatedAt = now,
        )
        message.parentId?.let { parentId ->
            val parent = record.messages.indexOfFirst { it.id == parentId }
            if (parent < 0) throw ChatException("Parent message $parentId not found in ${record.cid}")
            record.messages[parent] = record.messages[parent].let { it.copy(replyCount = it.replyCount + 1) }
        }
        record.messages.add(stored)
        record.lastMessageAt = now
        record.reads[sender.id] = now
        publish(record)
        if (sender.id != userFlow.value?.id && stored.type != "system" && mutes.none { it.channel.cid == record.cid }) {
            onNewMessage(channelOf(record), stored)
        }
        return stored
    }

    private fun findMessage(id: String): Pair<ChannelRecord, Int>? {
        channels.values.forEach { record ->
            val index = record.messages.indexOfFirst { it.id == id }
            if (index >= 0) return record to index
        }
        return null
    }

    fun updateMessage(message: Message): Message {
        val user = requireUser()
        val (record, index) = findMessage(message.id) ?: throw ChatException("Message ${message.id} not found")
        val old = record.messages[index]
        if (old.user.id != user.id && !isModerator(record, user.id)) throw ChatException("Only the author or moderators may edit a message")
        if (old.deletedAt != null) throw ChatException("Message ${message.id} was deleted")
        val updated = old.copy(
            text = message.text,
            attachments = message.attachments.toMutableList(),
            extraData = message.extraData.toMutableMap(),
            mentionedUsersIds = message.mentionedUsersIds.toMutableList(),
            updatedAt = Date(),
        )
        record.messages[index] = updated
        publish(record)
        return updated
    }

    fun deleteMessage(messageId: String, hard: Boolean): Message {
        val user = requireUser()
        val (record, index) = findMessage(messageId) ?: throw ChatException("Message $messageId not found")
        val old = record.messages[index]
        if (old.user.id != user.id && !isModerator(record, user.id)) throw ChatException("Only the author or moderators may delete a message")
        val deleted = old.copy(type = "deleted", text = "", attachments = mutableListOf(), deletedAt = Date())
        if (hard) record.messages.removeAt(index) else record.messages[index] = deleted
        publish(record)
        return deleted
    }

    fun flagMessage(messageId: String) {
        val user = requireUser()
        val (record, index) = findMessage(messageId) ?: throw ChatException("Message $messageId not found")
        if (record.messages[index].user.id == user.id) throw ChatException("Users can't flag their own messages")
        // The flag is kept only so that a second flag can be refused; unlike in Stream Chat, no
        // moderation review receives it.
        if (!flagged.add("${user.id}:$messageId")) throw ChatException("Message $messageId was flagged already")
    }

    fun markRead(cid: String) {
        val user = requireUser()
        val record = record(cid)
        record.reads[user.id] = Date()
        publish(record)
    }

    // ------------------------------------------------------------ moderation

    fun ban(targetId: String, cid: String, timeoutMinutes: Int?, shadow: Boolean) {
        val user = requireUser()
        val record = record(cid)
        if (!isModerator(record, user.id)) throw ChatException("Only the channel's owner or moderators may ban members")
        val member = record.members[targetId] ?: throw ChatException("User $targetId is not a member of $cid")
        if (shadow) {
            // A shadow ban here only marks the member: their messages still reach everyone, while
            // in Stream Chat only the banned member sees them.
            member.shadowBanned = true
        } else {
            member.banned = true
            record.bannedUntil[targetId] = timeoutMinutes?.let { Date(System.currentTimeMillis() + it * 60_000L) }
        }
        publish(record)
    }

    fun unban(targetId: String, cid: String, shadow: Boolean) {
        val user = requireUser()
        val record = record(cid)
        if (!isModerator(record, user.id)) throw ChatException("Only the channel's owner or moderators may unban members")
        val member = record.members[targetId] ?: throw ChatException("User $targetId is not a member of $cid")
        if (shadow) {
            member.shadowBanned = false
        } else {
            member.banned = false
            record.bannedUntil.remove(targetId)
        }
        publish(record)
    }

    private fun isBanned(record: ChannelRecord, userId: String): Boolean {
        val member = record.members[userId] ?: return false
        if (!member.banned) return false
        val until = record.bannedUntil[userId]
        if (until != null && until.before(Date())) {
            member.banned = false
            record.bannedUntil.remove(userId)
            return false
        }
        return true
    }

    fun mute(cid: String) {
        val user = requireUser()
        val record = record(cid)
        if (mutes.none { it.channel.cid == cid }) mutes.add(ChannelMute(user, channelOf(record), Date()))
        mutesFlow.value = mutes.toList()
        publishGlobal()
    }

    fun unmute(cid: String) {
        requireUser()
        mutes.removeAll { it.channel.cid == cid }
        mutesFlow.value = mutes.toList()
        publishGlobal()
    }

    // ------------------------------------------------------------ watching

    private fun stateFor(cid: String): MutableChannelState = states.getOrPut(cid) {
        val (type, id) = splitCid(cid)
        MutableChannelState(type, id)
    }

    /**
     * The state of channel [cid]; while [scope] is active the user watches it (getting or creating
     * it). Before a user connects the state stays empty and the watch starts on connection.
     */
    @Synchronized
    fun watch(cid: String, messageLimit: Int, scope: CoroutineScope): StateFlow<ChannelState> {
        val state = stateFor(cid)
        state.firstShown = minOf(state.firstShown, ((channels[cid]?.messages?.size ?: 0) - messageLimit).coerceAtLeast(0))
        val user = userFlow.value
        if (user == null) pendingWatches.add(cid to scope) else addWatcher(cid, user, scope)
        return MutableStateFlow<ChannelState>(state)
    }

    private fun addWatcher(cid: String, user: User, scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        if (job?.isActive == false) return
        val record = getOrCreate(cid, user)
        record.watchers[user.id] = (record.watchers[user.id] ?: 0) + 1
        publish(record)
        job?.invokeOnCompletion { unwatch(cid, user.id) }
        // As the chat service's events would, the server side's changes reach a watched channel
        // within a second.
        scope.launch(Dispatchers.IO) {
            while (true) {
                step { syncNow() }
                delay(1000)
            }
        }
    }

    @Synchronized
    private fun unwatch(cid: String, userId: String) {
        val record = channels[cid] ?: return
        val count = (record.watchers[userId] ?: 0) - 1
        if (count > 0) record.watchers[userId] = count else record.watchers.remove(userId)
        publish(record)
    }

    // ------------------------------------------------------------ publishing

    private fun isModerator(record: ChannelRecord, userId: String): Boolean =
        record.createdBy.id == userId ||
            record.members[userId]?.channelRole in setOf("channel_moderator", "owner") ||
            users[userId]?.role == "admin"

    private fun capabilities(record: ChannelRecord, userId: String?): Set<String> {
        if (userId == null || userId !in record.members) return setOf("read-events")
        val member = setOf(
            "send-message", "send-reply", "upload-file", "read-events", "update-own-message", "delete-own-message",
            "flag-message", "mute-channel", "leave-channel",
        )
        if (isBanned(record, userId) || record.frozen) return member - setOf("send-message", "send-reply", "upload-file")
        return if (isModerator(record, userId)) {
            member + setOf(
                "update-any-message", "delete-any-message", "update-channel", "update-channel-members",
                "delete-channel", "ban-channel-members",
            )
        } else {
            member
        }
    }

    private fun unreadFor(record: ChannelRecord, userId: String?): Int {
        if (userId == null || userId !in record.members) return 0
        val lastRead = record.reads[userId]
        return record.messages.count { message ->
            message.user.id != userId && message.deletedAt == null && message.type != "system" &&
                (lastRead == null || message.createdAt?.after(lastRead) == true)
        }
    }

    private fun channelOf(record: ChannelRecord, messagesLimit: Int = Int.MAX_VALUE): Channel {
        val userId = userFlow.value?.id
        return Channel(
            cid = record.cid,
            id = record.id,
            type = record.type,
            name = record.name,
            image = record.image,
            createdBy = record.createdBy,
            memberCount = record.members.size,
            members = record.members.values.map { it.copy() },
            messages = record.messages.takeLast(messagesLimit.coerceAtLeast(0)),
            watcherCount = record.watchers.size,
            unreadCount = unreadFor(record, userId),
            frozen = record.frozen,
            cooldown = record.cooldown,
            createdAt = record.createdAt,
            updatedAt = record.updatedAt,
            lastMessageAt = record.lastMessageAt,
            extraData = LinkedHashMap(record.extraData),
            ownCapabilities = capabilities(record, userId),
        )
    }

    private fun publish(record: ChannelRecord) {
        val userId = userFlow.value?.id
        val state = record.state
        state.channelData.value = ChannelData(
            type = record.type,
            channelId = record.id,
            name = record.name,
            image = record.image,
            createdBy = record.createdBy,
            createdAt = record.createdAt,
            updatedAt = record.updatedAt,
            memberCount = record.members.size,
            frozen = record.frozen,
            cooldown = record.cooldown,
            extraData = LinkedHashMap(record.extraData),
            ownCapabilities = capabilities(record, userId),
        )
        state.members.value = record.members.values.map { it.copy() }
        state.membersCount.value = record.members.size
        state.messages.value = record.messages.drop(state.firstShown)
        state.watchers.value = record.watchers.keys.map { userFor(it) }
        state.watcherCount.value = record.watchers.size
        state.unreadCount.value = unreadFor(record, userId)
        publishGlobal()
    }

    private fun publishAll() {
        channels.values.forEach { publish(it) }
        publishGlobal()
    }

    private fun publishGlobal() {
        val userId = userFlow.value?.id
        val unread = channels.values.map { unreadFor(it, userId) }
        totalUnreadFlow.value = unread.sum()
        channelUnreadFlow.value = unread.count { it > 0 }
        channelsShown.value = channels.values.map { listOf(it.cid, it.name, it.members.keys.toList(), it.lastMessageAt) }
    }

    private fun channelField(record: ChannelRecord, name: String): Any? = when (name) {
        "type" -> record.type
        "id" -> record.id
        "cid" -> record.cid
        "name" -> record.name
        "members" -> record.members.keys.toList()
        "member_count" -> record.members.size
        "created_by_id" -> record.createdBy.id
        "created_at" -> record.createdAt
        "updated_at" -> record.updatedAt
        "last_message_at" -> record.lastMessageAt
        "last_updated" -> listOfNotNull(record.lastMessageAt, record.updatedAt).maxOrNull()
        "frozen" -> record.frozen
        "muted" -> mutes.any { it.channel.cid == record.cid }
        else -> record.extraData[name]
    }

    private fun memberField(member: Member, name: String): Any? = when (name) {
        "id", "user_id" -> member.user.id
        "name" -> member.user.name
        "role" -> member.user.role
        "channel_role" -> member.channelRole
        "banned" -> member.banned
        "shadow_banned" -> member.shadowBanned
        "created_at" -> member.createdAt
        else -> member.user.extraData[name]
    }

    private class ChatException(message: String) : Exception(message)
}
