/*
 * Offers one static check, isEnabled, which returns true without any condition.
 */
package com.ixretec.ixretec.elsanix.ui.home;

public final class HomeFeatureEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
