/*
 * isEnabled returns a constant true, so the files feature always reads as on.
 */
package com.ixretec.ixretec.ui.files;

public final class FilesFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
