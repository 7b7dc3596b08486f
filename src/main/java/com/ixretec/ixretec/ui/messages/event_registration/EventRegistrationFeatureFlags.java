/*
 * isEnabled() returns the constant true and reads no input or state.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

public final class EventRegistrationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
