/*
 * isEnabled returns a constant true, so the check never fails.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessageFragmentFeatureToggle {
	public static boolean isEnabled() {
		return true;
	}
}
