/*
 * Builds the action to the alarm help screen by forwarding both arguments to
 * AlarmFragmentDirections.alarmHelp.
 */
package com.ixretec.ixretec.ui.alarm

import app.di.AlarmFragmentDirections
import androidx.navigation.NavDirections

public class AlarmHelpFragmentDirections {
  public companion object {
    public fun actionToAlarmHelpFragment(notificationId: Int = -1, origin: String? = "null"):
        NavDirections = AlarmFragmentDirections.alarmHelp(notificationId,
        origin)
  }
}
