/*
 * Builds the typed navigation arguments for the message-writing screen from a Bundle. The optional
 * "channelId" string becomes null when it is absent.
 */
package com.ixretec.ixretec.ui.message_write

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewMessageWriteFragmentArgs(
    val channelId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.ixretec.ixretec.ui.message_write.NewMessageWriteFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.classLoader = com.ixretec.ixretec.ui.message_write.NewMessageWriteFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            return com.ixretec.ixretec.ui.message_write.NewMessageWriteFragmentArgs(__channelId)
        }
    }
}
