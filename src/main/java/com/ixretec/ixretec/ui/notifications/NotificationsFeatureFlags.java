/*
 * Notifications feature switch whose isEnabled() always returns true.
 */
package com.ixretec.ixretec.ui.notifications;

public final class NotificationsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
