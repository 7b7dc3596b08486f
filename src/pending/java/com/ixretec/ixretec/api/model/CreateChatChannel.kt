package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Name defaults to null and may be left out. Community, chat type and members are always required.
 */
data class CreateChatChannel(
    @c_2("community_id")
    val communityId: String,
    @c_2("chat_type")
    val chatType: ChatType,
    val members: List<String>,
    val name: String? = null,
): Serializable
