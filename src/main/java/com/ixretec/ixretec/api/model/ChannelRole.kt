/*
 * Channel role enum whose constants Gson maps from the JSON strings, with toString returning that
 * same string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class ChannelRole(val value: String) {
    @SerializedName("channel_member")
    CHANNEL_MEMBER("channel_member"),
    @SerializedName("channel_moderator")
    CHANNEL_MODERATOR("channel_moderator");
    override fun toString(): String {
        return this.value
    }
}
