/*
 * Supplies the navigation to the message list. The companion factory wraps cid and origin in a
 * private NavDirections that puts them in its argument Bundle under the keys "cid" and "origin".
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * The private constructor means callers only use the companion factory.
 */
class ChatDirections private constructor() {
    private data class ActionToMessageListFragment(val cid: String, val origin: String?) : NavDirections {

        override val actionId: Int = R.id.action_chat_userRedirectFragment_to_message_list_fragment

        @Suppress("DEPRECATION")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cid", this.cid)
                // A null origin is still stored, so the "origin" key is always present in the
                // bundle.
                result.putString("origin", this.origin)
                return result
            }

        override fun toString(): String =
            "ActionChatUserRedirectFragmentToMessageListFragment(cid=$cid, origin=$origin)"
    }

    @Suppress("unused")
    companion object {
        fun actionToMessageListFragment(cid: String, origin: String?): NavDirections = ActionToMessageListFragment(cid, origin)
    }
}
