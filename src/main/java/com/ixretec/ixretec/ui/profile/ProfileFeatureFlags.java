/*
 * Profile feature switch; isEnabled() returns true in every case.
 */
package com.ixretec.ixretec.ui.profile;

public final class ProfileFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
