/*
 * Static helper that stores the supplied FirebaseAnalytics instance in the sheet's analytics
 * field.
 */
package com.ixretec.ixretec.ui.booking.dialog;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CheckAvailabilityBottomSheetAnalyticsInjector {
  public static void injectAnalytics(CheckAvailabilityBottomSheet instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
