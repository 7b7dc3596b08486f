/*
 * Alarm recipients feature switch; isEnabled returns true with no condition.
 */
package com.ixretec.ixretec.ui.alarm.recipients;

public final class AlarmRecipientsFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
