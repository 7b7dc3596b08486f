/*
 * Alarm feature switch; isEnabled returns true with no condition.
 */
package com.ixretec.ixretec.ui.alarm;

public final class AlarmFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
