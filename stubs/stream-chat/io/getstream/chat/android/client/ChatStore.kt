// Part of the Stream Chat Android v5 stand-in (not served here): the chat service itself, run in
// the app's process. It keeps users, channels, members, messages, read marks, mutes and bans in
// memory and publishes each channel's state and the global counts as StateFlows.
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
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ChatStore(private val onNewMessage: (Channel, Message) -> Unit) {

    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, ChannelRecord>()
    private val mutes = mutableListOf<ChannelMute>()
    private val flagged = mutableSetOf<String>()
    private val states = HashMap<String, MutableChannelState>()
    private val pendingWatches = mutableListOf<Pair<String, CoroutineScope>>()

    private val userFlow = MutableStateFlow<User?>(null)
    private val totalUnreadFlow = MutableStateFlow(0)
    private val channelUnreadFlow = MutableStateFlow(0)
    private val mutesFlow = MutableStateFlow<List<ChannelMute>>(emptyList())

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
        override val typingState = MutableStateFlow(TypingEvent(channelId, emptyList()))
        override val unreadCount = MutableStateFlow<Int?>(null)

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

    @Synchronized
    fun connect(user: User): Result<User> {
        val current = userFlow.value
        if (current != null && current.id != user.id) {
            return Result.error("User ${current.id} is already connected; disconnect first")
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
        publishAll()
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
        val record = getOrCreate(cid, requireUser())
        publish(record)
        return channelOf(record, messagesLimit)
    }

    fun getChannel(cid: String): Channel {
        requireUser()
        return channelOf(record(cid))
    }

    fun queryChannels(request: QueryChannelsRequest): List<Channel> {
        requireUser()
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
        flagged.add("${user.id}:$messageId")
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
        state.messages.value = record.messages.toList()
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
