/*
 * Navigation directions for the add-member destination, carrying a String `cid` and a `ChatType`
 * in the argument Bundle. `actionToAddMember` is the only way to get one, because the action class
 * is private and is returned only as `NavDirections`. Each read of `arguments` builds a new
 * Bundle. Two actions are equal when both fields are equal.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class GroupChatMembersFragmentDirections {
    /**
     * Immutable value holder; `equals` and `hashCode` use the same two fields, so equal actions
     * hash alike.
     */
    private class ToAddMemberAction(
        private val cid: String,
        private val chatType: ChatType
    ) : NavDirections {
        override val actionId: Int = R.id.to_addMember
        
        @Suppress("CHECK_RETURN_NULLABILITY")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("cid", this.cid)
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable. Java enums implement Serializable, so an enum `ChatType` takes the
            // second branch.
            if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                result.putParcelable("chatType", this.chatType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                result.putSerializable("chatType", this.chatType as Serializable)
            } else {
                // Thrown from the `arguments` getter at navigation time, not when the action is
                // built.
                throw UnsupportedOperationException(ChatType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToAddMemberAction) return false
            if (cid != other.cid) return false
            if (chatType != other.chatType) return false
            return true
        }
        
        override fun hashCode(): Int {
            var result = cid.hashCode()
            // Standard 31-multiplier combination; for example, field hashes 2 and 5 give 31*2+5 =
            // 67.
            result = 31 * result + chatType.hashCode()
            return result
        }
        
        override fun toString(): String = "ActionGroupChatMembersFragmentToAddChatGroupMemberFragment(cid=$cid, chatType=$chatType)"
    }
    
    companion object {
        fun actionToAddMember(cid: String, chatType: ChatType): NavDirections =
            ToAddMemberAction(cid, chatType)
    }
}
