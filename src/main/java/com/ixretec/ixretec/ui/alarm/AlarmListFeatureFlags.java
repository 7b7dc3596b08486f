/*
 * Alarm list feature switch; isEnabled always returns true.
 */
package com.ixretec.ixretec.ui.alarm;

public final class AlarmListFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
