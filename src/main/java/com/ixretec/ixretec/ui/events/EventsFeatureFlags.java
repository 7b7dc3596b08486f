/*
 * isEnabled returns a constant true, so the events feature always reads as on.
 */
package com.ixretec.ixretec.ui.events;

public final class EventsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
