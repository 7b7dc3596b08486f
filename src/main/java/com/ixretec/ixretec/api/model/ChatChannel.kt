/*
 * Models a chat or alarm channel read from JSON through Gson, with @SerializedName mapping
 * snake_case keys to properties. It is Serializable, so a whole channel, including its
 * participants, company and account, can be passed as one object.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ChatChannel (
        val id: String,
        @SerializedName("created_at")
        val createdAt: Date,
        @SerializedName("last_activity")
        val lastActivity: Date,
        val name: String,
        @SerializedName("channel_type")
        val channelType: ChannelType,

        val participants: List<Account>,
        @SerializedName("read_by")
        val readBy: List<Account> = emptyList(),
        @SerializedName("onmyway")
        val onMyWay: List<Account> = emptyList(),
        val company: Company,
        val account: Account,

        @SerializedName("is_closed")
        val isClosed: Boolean,
        @SerializedName("is_test")
        val isTest: Boolean
): Serializable {
    /**
     * Valori possibili: chat | alarm
     * Values: chat,alarm
     */
    enum class ChannelType(private val value: String) {
        @SerializedName("chat")
        CHAT("chat"),

        @SerializedName("alarm")
        ALARM("alarm");

        override fun toString(): String {
            return value
        }
    }
}
