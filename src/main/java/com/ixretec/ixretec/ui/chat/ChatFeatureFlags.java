/*
 * Fixed feature switch: isEnabled returns true on every call.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
