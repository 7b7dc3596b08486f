/*
 * Offers one static check, isEnabled, which returns true without any condition.
 */
package com.ixretec.ixretec.elsanix.ui.login;

public final class LoginFeatureEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
