/*
 * Supplies the navigation action from the message list to the channel info screen, packing the
 * chat id and the ChatType into the Bundle that the destination reads back.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

class MessageListFragmentDirections private constructor() {
  private data class ActionMessageListFragmentToChannelInfoFragment(
    val cid: String,
    val chatType: ChatType,
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageListFragment_to_channelInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cid", this.cid)
        // Parcelable is checked first, so a ChatType implementing both interfaces is stored with
        // putParcelable. The key "chatType" must match the key the destination reads.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
          result.putParcelable("chatType", this.chatType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
          result.putSerializable("chatType", this.chatType as Serializable)
        } else {
          throw UnsupportedOperationException("${ChatType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * This is the only public way to build the action; the private data class gives it value
     * equality on cid and chatType.
     */
    fun actionMessageListFragmentToChannelInfoFragment(cid: String, chatType: ChatType): NavDirections = ActionMessageListFragmentToChannelInfoFragment(cid, chatType)
  }
}
