package com.ixretec.ixretec.api.model

import j9.c_2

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
    @c_2("created_at") val createdAt: Date,
    @c_2("type") val type: ChatMessage.TypeEnum,
    @c_2("message") val message: String,
    @c_2("channel_id") val channelId: String,
    @c_2("company") val company: Company,
    @c_2("account") val account: Account
) : Serializable
