/*
 * Holds one flag check; isEnabled returns true with no condition.
 */
package com.ixretec.ixretec.ui.login;

public final class FragmentContextFixFlag {
  public static boolean isEnabled() {
    return true;
  }
}
