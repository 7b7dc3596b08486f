/*
 * Exposes a single check, isEnabled, which returns true unconditionally.
 */
package com.ixretec.ixretec.ui.group;

public final class GroupFlags {
    public static boolean isEnabled() {
        return true;
    }
}
