/*
 * Represents one chat message with its kind and delivery status, built from JSON through Gson or
 * from a ChatMessageDTO plus a status through fromDTO. The ContentComparable methods let a list
 * tell whether two entries are the same message and whether its content changed, using the custom
 * hashCode and the isMine flag.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ChatMessage (
        val id: String,
        @SerializedName("created_at")
        val createdAt: Date,

        /**
         * Values: TEXT,HAS_READ,CREATE_ALARM,ON_MY_WAY,CLOSED
         */
        @SerializedName("type")
        val type: TypeEnum,
        @SerializedName("message")
        val message: String,
        @SerializedName("channel_id")
        val channelId: String,

        @SerializedName("company")
        val company: Company,
        @SerializedName("account")
        val account: Account,

        val status: StatusEnum = StatusEnum.SENT
): Serializable, ContentComparable {
    /**
     * Declared outside the constructor, so the generated equals, copy and toString ignore it; it
     * starts false until a caller sets it.
     */
    var isMine = false

    companion object {
        /**
         * Copies every DTO field one to one and takes status from the argument instead of the SENT
         * default.
         */
        fun fromDTO(dto: ChatMessageDTO, status: StatusEnum): ChatMessage {
            return ChatMessage(
                    createdAt = dto.createdAt,
                    type = dto.type,
                    company = dto.company,
                    account = dto.account,
                    channelId = dto.channelId,
                    message = dto.message,
                    id = dto.id,
                    status = status
            )
        }
    }

    /**
     * Values: TEXT,HAS_READ,CREATE_ALARM,ON_MY_WAY,CLOSED
     */
    enum class TypeEnum(private val value: String): Serializable {
        @SerializedName("text")
        TEXT("text"),

        @SerializedName("has_read")
        HAS_READ("has_read"),

        @SerializedName("create_alarm")
        CREATE_ALARM("create_alarm"),

        @SerializedName("on_my_way")
        ON_MY_WAY("on_my_way"),

        @SerializedName("closed")
        CLOSED("closed");

        override fun toString(): String {
            return value
        }

        companion object {
            /**
             * Returns null when no constant has that wire value, so fromValue("text") gives TEXT
             * and fromValue("TEXT") gives null.
             */
            fun fromValue(text: String) = values().find { it.value == text }
        }
    }

    enum class StatusEnum(private val value: String) {
        SENDING("sending"),
        SENT("sent"),
        FAILED("failed");

        override fun toString(): String {
            return value
        }

        companion object {
            fun fromValue(text: String) = values().find { it.value == text }
        }
    }

    override fun areContentsEqual(o: ContentComparable): Boolean {
        if(o is ChatMessage) {
            // Matches the sender by account id alone rather than the whole Account, and includes
            // status, so a change from SENDING to SENT counts as changed content.
            return o.channelId == channelId && o.type == type && o.message == message && o.account.id == account.id && o.status == status
        }
        return false
    }

    override fun areIdsEqual(o: ContentComparable): Boolean {
        if (this === o) return true
        if (o !is ChatMessage) return false
        // Two distinct messages count as the same item when their hashCode values over type,
        // message, channel and account id match and isMine agrees; the id field plays no part.
        return !(hashCode() != o.hashCode()) && isMine == o.isMine
    }

    // Hash over content fields and the account id
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + account.id.hashCode()
        return result
    }
}
