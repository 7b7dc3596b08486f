/*
 * Writes the given FirebaseAnalytics instance straight into the analytics field of a
 * NotificationsFragment, overwriting any earlier value.
 */
package com.ixretec.ixretec.ui.notifications;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class NotificationsFragmentAnalytics {
  public static void injectAnalytics(NotificationsFragment notificationsFragment, FirebaseAnalytics analytics) {
    notificationsFragment.analytics = analytics;
  }
}
