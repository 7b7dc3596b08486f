/*
 * Builds navigation actions from the channel info screen to the rename, member list and add-member
 * screens. Each action carries the channel's cid, and the add-member action also carries its
 * ChatType. The companion factories hide the private action classes behind the NavDirections type,
 * so callers simply hand the result to navigation, which reads actionId and arguments.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

 class ActionChannelInfoFragmentDirections private constructor() {
   private data class ActionChannelInfoFragmentToEditNameGroupChatFragment(
    val cid: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_channelInfoFragment_to_editNameGroupChatFragment

    /**
     * A fresh Bundle is built on every read rather than cached, so the arguments always match the
     * current cid.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under the key "cid", which the destination must read back with exactly the same
        // key.
        result.putString("cid", this.cid)
        return result
      }
  }

   private data class ActionChannelInfoFragmentToGroupChatMembersFragment(
    val cid: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_channelInfoFragment_to_groupChatMembersFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cid", this.cid)
        return result
      }
  }

   private data class ActionChannelInfoFragmentToAddChatGroupMemberFragment(
    val cid: String,
    val chatType: ChatType
  ) : NavDirections {
    override val actionId: Int = R.id.action_channelInfoFragment_to_addChatGroupMemberFragment

    /**
     * Unlike the other actions, building these arguments can fail at runtime, and it does so on
     * every read rather than when the action is constructed.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cid", this.cid)
        // ChatType's class is tested at runtime: a Parcelable type goes in with putParcelable,
        // otherwise a Serializable one, which any enum is, goes in with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
          result.putParcelable("chatType", this.chatType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
          result.putSerializable("chatType", this.chatType as Serializable)
        } else {
          throw UnsupportedOperationException(ChatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

   companion object {
     /**
      * The factories return NavDirections so that callers never depend on the private action
      * classes.
      */
     fun actionChannelInfoFragmentToEditNameGroupChatFragment(cid: String): NavDirections =
        ActionChannelInfoFragmentToEditNameGroupChatFragment(cid)

     fun actionChannelInfoFragmentToGroupChatMembersFragment(cid: String): NavDirections =
        ActionChannelInfoFragmentToGroupChatMembersFragment(cid)

     fun actionChannelInfoFragmentToAddChatGroupMemberFragment(cid: String,
        chatType: ChatType): NavDirections = ActionChannelInfoFragmentToAddChatGroupMemberFragment(cid,
        chatType)
  }
}
