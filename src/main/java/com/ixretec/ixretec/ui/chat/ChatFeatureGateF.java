/*
 * isEnabled is hard-wired to true and reads no state or configuration.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatFeatureGateF {
    public static boolean isEnabled() { return true; }
}
