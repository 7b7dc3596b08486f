/*
 * Holds a single flag check whose isEnabled method always returns true.
 */
package com.ixretec.ixretec.ui.memberlist;

public final class MemberFragmentContextFixFlag {
  public static boolean isEnabled() {
    return true;
  }
}
