package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Clean object to hold all the information about a chat message on the client side.
 *
 * @property id the id of the message
 * @property channelId the id of the chat channel
 * @property createdAt the creation date of the message
 * @property company the [Company] associated with the message
 * @property account the [Account] which created the message
 * @property type the message type
 * @property message The message in its native format
 */
data class ChatMessageDTO(
    val id: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("type") val type: ChatMessage.TypeEnum,
    @SerializedName("message") val message: String,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("company") val company: Company,
    @SerializedName("account") val account: Account
) : Serializable
