/*
 * isEnabled returns a constant true, so this build flag always reads as on.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallBuildFlags {
    public static boolean isEnabled() {
        return true;
    }
}
