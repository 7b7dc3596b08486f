/*
 * Pairs an account id, read from the JSON key account_id, with its channel role.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UsersWithRole(
    @SerializedName("account_id")
    val accountId: String,
    val role: ChannelRole
) : Serializable
