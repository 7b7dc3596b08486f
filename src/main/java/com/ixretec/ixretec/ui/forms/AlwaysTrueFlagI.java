/*
 * Static switch whose isEnabled method unconditionally returns true.
 */
package com.ixretec.ixretec.ui.forms;

public final class AlwaysTrueFlagI {
    public static boolean isEnabled() {
        return true;
    }
}
