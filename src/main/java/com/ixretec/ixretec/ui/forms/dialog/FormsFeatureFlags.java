/*
 * Exposes a single check, isEnabled, which returns true unconditionally.
 */
package com.ixretec.ixretec.ui.forms.dialog;

public final class FormsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
