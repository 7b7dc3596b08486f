/*
 * Sets the booking-home fragment's analytics field during member injection.
 */
package com.ixretec.ixretec.ui.booking;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class BookingHomeFragmentMembersInjector {
  public static void injectAnalytics(BookingHomeFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
