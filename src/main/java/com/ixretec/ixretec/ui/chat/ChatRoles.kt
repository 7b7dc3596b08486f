/*
 * Derives a member's role and a channel's chat type from Stream chat models.
 */
package com.ixretec.ixretec.ui.chat

import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.ChatType
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member

fun Member.getChatRole(channel: Channel): ChatRole = when {
    // The creator check runs first, so a creator who is also a moderator counts as OWNER, and
    // isAdmin returns false for them.
    channel.createdBy.id == user.id -> ChatRole.OWNER
    channelRole == ChannelRole.CHANNEL_MODERATOR.value -> ChatRole.ADMIN
    else -> ChatRole.USER
}

/**
 * Any other value, including a missing "chat_type" entry, maps to COMMUNITY_MANAGEMENT.
 */
fun Channel.getChatType(): ChatType = when(this.extraData["chat_type"]) {
    "dm" -> ChatType.DM
    "group" -> ChatType.GROUP
    else -> ChatType.COMMUNITY_MANAGEMENT
}

fun Member.isAdmin(channel: Channel) = getChatRole(channel) == ChatRole.ADMIN

fun Member.isOwner(channel: Channel) = getChatRole(channel) == ChatRole.OWNER
