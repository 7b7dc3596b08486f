/*
 * Builds the two navigation actions that lead out of the channel list: one to the message list,
 * carrying a channel id and an optional origin, and one to channel creation, carrying a ChatType.
 * Callers go through the companion factories, because the action classes are private. Each read of
 * arguments builds a new Bundle. Both actions define value equality, so two actions with the same
 * arguments compare equal.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class ChannelListDirections {
    companion object {
        fun toMessageList(cid: String, origin: String?): NavDirections = MessageListAction(cid, origin)

        fun toChannelCreation(
            chatType: ChatType
        ): NavDirections = ChannelCreationAction(chatType)
    }
    /**
     * Equality and hashCode both cover cid and origin.
     */
    private class MessageListAction(
        private val cid: String,
        private val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_channelListFragment_to_messageListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cid", this.cid)
                // A null origin is still written, stored as null under the "origin" key.
                result.putString("origin", this.origin)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageListAction) return false

            if (cid != other.cid) return false
            if (origin != other.origin) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cid.hashCode()
            // Combines the two hashes with multiplier 31. A null origin adds 0, so cid "a" with no
            // origin hashes to "a".hashCode() * 31.
            result = 31 * result + (origin?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ActionChannelListFragmentToMessageListFragment(cid=$cid, origin=$origin)"
    }

    private class ChannelCreationAction(private val chatType: ChatType): NavDirections {
        override val actionId: Int = R.id.action_channelListFragment_to_channelCreationFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Decides at runtime how ChatType can be stored, trying Parcelable before
                // Serializable. A Kotlin enum is Serializable, so it would take the second branch.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putParcelable("chatType", this.chatType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putSerializable("chatType", this.chatType as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the action is created.
                    throw UnsupportedOperationException("${ChatType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelCreationAction) return false

            if (chatType != other.chatType) return false

            return true
        }

        /**
         * Hashes only chatType, which matches equals comparing only chatType.
         */
        override fun hashCode(): Int = chatType.hashCode()
            override fun toString(): String = "ActionChannelListFragmentToChannelCreationFragment(chatType=$chatType)"

    }
}
