/*
 * Feature switch whose isEnabled check always reports the feature on.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
