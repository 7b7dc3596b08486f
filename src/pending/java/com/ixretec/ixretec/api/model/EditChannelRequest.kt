package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Every field defaults to null, so an instance can set any subset of them, including none.
 */
data class EditChannelRequest(
    val name: String? = null,
    @c_2("add_members")
    val addMembers: List<String>? = null,
    @c_2("remove_members")
    val removeMembers: List<String>? = null,
)
