/*
 * Request body whose user list Gson writes under the key users_with_role.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class EditChannelRoleRequest(

    @field:SerializedName("users_with_role")
    val usersWithRole: List<UsersWithRole>? = null

) : java.io.Serializable
