/*
 * A feature switch whose isEnabled check returns true unconditionally.
 */
package com.ixretec.ixretec.ui.issuereporting;

public final class ReportingFlags {

    public static boolean isEnabled() {
        return true;
    }
}
