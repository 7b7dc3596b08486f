/*
 * The warnings flag is always on, because isEnabled returns true unconditionally.
 */
package com.ixretec.ixretec.ui.issues;

public final class WarningsFeatureFlags {
    public static boolean isEnabled(){
        return true;
    }
}
