/*
 * isEnabled returns a constant true, so callers always see it enabled.
 */
package com.ixretec.ixretec.ui.messages;

public final class ThreadFeatureToggle {
	public static boolean isEnabled() {
		return true;
	}
}
