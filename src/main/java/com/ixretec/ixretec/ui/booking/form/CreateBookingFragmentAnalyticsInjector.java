/*
 * Static helper storing the given FirebaseAnalytics instance in the fragment's analytics field.
 */
package com.ixretec.ixretec.ui.booking.form;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CreateBookingFragmentAnalyticsInjector {
  public static void injectAnalytics(CreateBookingFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
