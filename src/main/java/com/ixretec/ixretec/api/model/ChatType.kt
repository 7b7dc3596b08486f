package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The chat room types.
 * - [DM]: a Direct Message Chat
 * - [GROUP]: a Group chat
 * - [COMMUNITY_MANAGEMENT]: a Community Management chat
 */
enum class ChatType(val value: String) : Serializable {
    @SerializedName("dm")
    DM("dm"),

    @SerializedName("group")
    GROUP("group"),

    @SerializedName("community_management")
    COMMUNITY_MANAGEMENT("community_management");

    /**
     * Only DM is one-to-one, so GROUP and COMMUNITY_MANAGEMENT both return true.
     */
    fun isGroupChat(): Boolean {
        return this != DM
    }
}
