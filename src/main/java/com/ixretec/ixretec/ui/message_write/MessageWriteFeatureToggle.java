/*
 * isEnabled returns a constant true, so callers never see it disabled.
 */
package com.ixretec.ixretec.ui.message_write;

public final class MessageWriteFeatureToggle {
	public static boolean isEnabled() {
		return true;
	}
}
