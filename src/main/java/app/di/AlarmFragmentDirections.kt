/*
 * Builds the navigation actions that open the alarm chat, help and list screens, each pairing a
 * fixed action id with a Bundle of its arguments. Callers can only use the companion factories,
 * because the outer class has a private constructor. The factories hand back plain NavDirections,
 * so the concrete action classes stay private and navigation sees only the interface.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AlarmFragmentDirections private constructor() {
    companion object {
        fun alarmChat(
            chatId: String,
            origin: String?,
            notificationId: Int,
            sendOnMyWay: Boolean
        ): NavDirections =
            AlarmChatAction(chatId, origin, notificationId, sendOnMyWay)

        fun alarmHelp(notificationId: Int, origin: String?): NavDirections =
            AlarmHelpAction(notificationId, origin)

        fun alarmList(origin: String?, notificationId: Int): NavDirections =
            AlarmListAction(origin, notificationId)
    }

    /**
     * As a data class, two chat actions with equal arguments compare equal. The key strings
     * written in arguments must match the argument names the destination reads.
     */
    private data class AlarmChatAction(
        val chatId: String,
        val origin: String?,
        val notificationId: Int,
        val sendOnMyWay: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_alarmChatFragment

        /**
         * This is a getter, so each read builds a fresh Bundle. A null origin is still stored
         * under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("chatId", chatId)
            result.putString("origin", origin)
            result.putInt("notificationId", notificationId)
            result.putBoolean("sendOnMyWay", sendOnMyWay)
            return result
        }

        override fun toString(): String =
            "ActionGlobalAlarmChatFragment(chatId=$chatId, origin=$origin, notificationId=$notificationId, sendOnMyWay=$sendOnMyWay)"
    }

    private data class AlarmHelpAction(
        val notificationId: Int = -1,
        val origin: String? = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_alarmHelpFragment

        /**
         * Help and list write the same notificationId and origin keys as the chat action, so
         * destinations read them the same way whichever action opened them.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("notificationId", notificationId)
            result.putString("origin", origin)
            return result
        }

        override fun toString(): String =
            "ActionGlobalAlarmHelpFragment(notificationId=$notificationId, origin=$origin)"
    }

    private data class AlarmListAction(
        val origin: String? = "null",
        val notificationId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_alarmListFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("origin", origin)
            result.putInt("notificationId", notificationId)
            return result
        }

        /**
         * Overrides the data-class toString so logs show the action name rather than the private
         * class name.
         */
        override fun toString(): String =
            "ActionGlobalAlarmListFragment(origin=$origin, notificationId=$notificationId)"
    }
}
