package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * The chat room types.
 * - [DM]: a Direct Message Chat
 * - [GROUP]: a Group chat
 * - [COMMUNITY_MANAGEMENT]: a Community Management chat
 */
enum class ChatType(val value: String) : Serializable {
    @c_2("dm")
    DM("dm"),

    @c_2("group")
    GROUP("group"),

    @c_2("community_management")
    COMMUNITY_MANAGEMENT("community_management");

    /**
     * Only DM is one-to-one, so GROUP and COMMUNITY_MANAGEMENT both return true.
     */
    fun isGroupChat(): Boolean {
        return this != DM
    }
}
