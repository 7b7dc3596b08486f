/*
 * Static switch whose isEnabled check returns true unconditionally.
 */
package com.ixretec.ixretec.ui.forms;

public final class AlwaysTrueFlagB { public static boolean isEnabled() { return true; } }
