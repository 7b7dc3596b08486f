/*
 * Static switch whose isEnabled method always returns true.
 */
package com.ixretec.ixretec.ui.forms.create;

public final class AlwaysTrueCreateFlag {
    public static boolean isEnabled() { return true; }
}
