/*
 * Reads the chat type passed to the channel creation screen back out of a navigation bundle, as
 * the counterpart of the self action's arguments. A missing "chatType" key yields DM, while a key
 * that is present with a null value throws IllegalArgumentException.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import com.ixretec.ixretec.api.model.ChatType
import androidx.navigation.NavArgs
import java.io.Serializable

data class ChannelCreationFragmentArgs(
    val chatType: ChatType = ChatType.DM
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelCreationFragmentArgs {
            // Setting the class loader lets a Parcelable chat type be unmarshalled with this app's
            // classes.
            bundle.classLoader = ChannelCreationFragmentArgs::class.java.classLoader
            val chatType = if (bundle.containsKey("chatType")) {
                if (!Parcelable::class.java.isAssignableFrom(ChatType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    throw UnsupportedOperationException(ChatType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("chatType") as ChatType?
                    ?: throw IllegalArgumentException("Argument \"chatType\" is marked as non-null but was passed a null value.")
            } else {
                ChatType.DM
            }

            return ChannelCreationFragmentArgs(chatType)
        }
    }
}
