/*
 * Supplies one global action that opens the message list for the conversation identified by cid,
 * optionally tagged with an origin. Its arguments are rebuilt into a new Bundle on each read, and
 * a null origin is still stored under its key.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class MessageDirections private constructor() {
    companion object {
        fun messageList(cid: String, origin: String?): NavDirections =
            MessageListAction(cid, origin)
    }

    private data class MessageListAction(
        val cid: String,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_messageListFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("cid", cid)
            result.putString("origin", origin)
            return result
        }

        override fun toString(): String =
            "ActionGlobalMessageListFragment(cid=$cid, origin=$origin)"
    }
}
