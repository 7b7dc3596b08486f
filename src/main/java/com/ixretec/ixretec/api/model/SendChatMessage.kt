/*
 * Serializable request body that holds a single chat message text.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SendChatMessage(
    @SerializedName("message")
    val message: String
) : Serializable
