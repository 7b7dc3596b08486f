/*
 * The write flag is always on, because isEnabled returns true unconditionally.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

public final class WriteFeatureFlags {
    public static boolean isEnabled(){
        return true;
    }
}
