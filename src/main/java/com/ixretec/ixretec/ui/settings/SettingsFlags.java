/*
 * isEnabled() returns true on every call, with no state or input.
 */
package com.ixretec.ixretec.ui.settings;

public final class SettingsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
