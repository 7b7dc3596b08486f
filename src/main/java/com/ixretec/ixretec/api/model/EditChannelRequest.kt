/*
 * Channel edit request in which every field defaults to null, so a caller fills only the name or
 * the member id lists it changes.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class EditChannelRequest(
    val name: String? = null,
    @SerializedName("add_members")
    val addMembers: List<String>? = null,
    @SerializedName("remove_members")
    val removeMembers: List<String>? = null,
)
