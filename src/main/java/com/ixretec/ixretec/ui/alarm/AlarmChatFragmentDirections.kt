/*
 * Builds the navigation action to the alarm chat screen by passing all four arguments to
 * AlarmFragmentDirections.alarmChat, using the same defaults as AlarmChatFragmentArgs.
 */
package com.ixretec.ixretec.ui.alarm

import app.di.AlarmFragmentDirections
import androidx.navigation.NavDirections

public class AlarmChatFragmentDirections private constructor() {
  public companion object {
    public fun actionToAlarmChatFragment(
      chatId: String,
      origin: String? = "null",
      notificationId: Int = -1,
      sendOnMyWay: Boolean = false,
    ): NavDirections = AlarmFragmentDirections.alarmChat(chatId, origin,
        notificationId, sendOnMyWay)
  }
}
