/*
 * isEnabled returns a constant true, so the footfall feature always reads as on.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
