/*
 * Offers one static check, isEnabled, which returns true without any condition.
 */
package com.ixretec.ixretec.elsanix.ui.lock;

public final class LockFeatureEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
