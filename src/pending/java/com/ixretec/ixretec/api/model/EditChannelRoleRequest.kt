package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * usersWithRole defaults to null, so a request can be built without any role list.
 */
data class EditChannelRoleRequest(

    @field:c_2("users_with_role")
    val usersWithRole: List<UsersWithRole>? = null

) : java.io.Serializable
