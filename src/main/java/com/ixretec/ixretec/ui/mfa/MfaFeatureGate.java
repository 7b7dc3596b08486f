/*
 * isEnabled() is a constant check that always returns true.
 */
package com.ixretec.ixretec.ui.mfa;

public final class MfaFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
