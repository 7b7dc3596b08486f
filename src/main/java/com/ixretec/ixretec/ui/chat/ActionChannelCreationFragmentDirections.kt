/*
 * Builds navigation directions out of the channel creation screen. It offers two actions: one
 * reopens the same screen carrying a chat type, and one is a plain action without arguments. The
 * chat type travels in the bundle under the key "chatType". ChannelCreationFragmentArgs.fromBundle
 * reads that same key back.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionChannelCreationFragmentDirections {
    private data class ActionChannelCreationFragmentSelf(
        val chatType: ChatType = ChatType.DM
    ) : NavDirections {
        override val actionId: Int = R.id.actionChannelCreationFragment_self

        /**
         * @return this object as Bundle to be passed as part of the Navigation call.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks choose the bundle method from ChatType's own type. If ChatType is
                // neither Parcelable nor Serializable, the bundle stays empty and the receiving
                // side falls back to DM.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putParcelable("chatType", this.chatType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    result.putSerializable("chatType", this.chatType as Serializable)
                }
                return result
            }
    }

    companion object {

        fun actionCreateSelf(chatType: ChatType): NavDirections =
            ActionChannelCreationFragmentSelf(chatType)

        fun actionCreateDefault(): NavDirections = ActionOnlyNavDirections(
            R.id.actionCreateDefault)
    }
}
