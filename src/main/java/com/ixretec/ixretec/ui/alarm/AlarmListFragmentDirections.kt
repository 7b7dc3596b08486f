/*
 * Supplies the actions that leave the alarm list screen. The chat action is built here as a
 * private data class that packs all four chat arguments into a Bundle. The list action is
 * delegated to AlarmFragmentDirections.alarmList.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import app.di.AlarmFragmentDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

public class AlarmListFragmentDirections private constructor() {
  private data class ActionAlarmListFragmentToAlarmChatFragment(
    public val chatId: String,
    public val origin: String?,
    public val notificationId: Int,
    public val sendOnMyWay: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alarmListFragment_to_alarmChatFragment

    public override val arguments: Bundle
      get() {
        // chatId is a non-null String and is always written, so AlarmChatFragmentArgs.fromBundle
        // finds its required key.
        val result = Bundle()
        result.putString("chatId", this.chatId)
        result.putString("origin", this.origin)
        result.putInt("notificationId", this.notificationId)
        result.putBoolean("sendOnMyWay", this.sendOnMyWay)
        return result
      }
  }

  public companion object {
    /**
     * Defaults apply only here, because the private data class declares none and every field is
     * passed explicitly.
     */
    public fun actionToAlarmChatFragment(
      chatId: String,
      origin: String? = "null",
      notificationId: Int = -1,
      sendOnMyWay: Boolean = false,
    ): NavDirections = ActionAlarmListFragmentToAlarmChatFragment(chatId, origin, notificationId,
        sendOnMyWay)

    public fun actionToAlarmListFragment(origin: String? = "null", notificationId: Int = -1):
        NavDirections = AlarmFragmentDirections.alarmList(origin,
        notificationId)
  }
}
