/*
 * isEnabled always returns true, so any check on it passes.
 */
package com.ixretec.ixretec.ui.message_write.compose;

public final class MessageFormFeatureToggle {
	public static boolean isEnabled() {
		return true;
	}
}
