/*
 * Supplies the two navigation actions that leave the alarm home screen, one to the help screen and
 * one to the list screen. Each companion function wraps its arguments in a private data class. The
 * class's actionId names the navigation graph action, and its arguments getter packs the values
 * into a new Bundle on every read.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

public class AlarmHomeFragmentDirections private constructor() {
  private data class ActionAlarmHomeFragmentToAlarmHelpFragment(
    public val notificationId: Int = -1,
    public val origin: String? = "null",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alarmHomeFragment_to_alarmHelpFragment

    public override val arguments: Bundle
      get() {
        // These keys match the ones AlarmHelpFragmentArgs.fromBundle reads, so the help screen
        // gets back exactly these values, including a null origin.
        val result = Bundle()
        result.putInt("notificationId", this.notificationId)
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class ActionAlarmHomeFragmentToAlarmListFragment(
    public val origin: String? = "null",
    public val notificationId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alarmHomeFragment_to_alarmListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("origin", this.origin)
        result.putInt("notificationId", this.notificationId)
        return result
      }
  }

  public companion object {
    public fun actionToAlarmListFragment(origin: String? = "null", notificationId: Int = -1):
        NavDirections = ActionAlarmHomeFragmentToAlarmListFragment(origin, notificationId)

    public fun actionToAlarmHelpFragment(notificationId: Int = -1, origin: String? = "null"):
        NavDirections = ActionAlarmHomeFragmentToAlarmHelpFragment(notificationId, origin)
  }
}
