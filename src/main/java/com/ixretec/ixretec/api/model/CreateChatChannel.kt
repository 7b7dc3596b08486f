/*
 * Names a community, a chat type and member ids for a new chat channel; name defaults to null when
 * omitted.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateChatChannel(
    @SerializedName("community_id")
    val communityId: String,
    @SerializedName("chat_type")
    val chatType: ChatType,
    val members: List<String>,
    val name: String? = null,
): Serializable
