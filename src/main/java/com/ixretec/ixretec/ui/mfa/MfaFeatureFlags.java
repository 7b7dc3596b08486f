/*
 * isEnabled() returns true unconditionally, with no state or arguments.
 */
package com.ixretec.ixretec.ui.mfa;

public final class MfaFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
