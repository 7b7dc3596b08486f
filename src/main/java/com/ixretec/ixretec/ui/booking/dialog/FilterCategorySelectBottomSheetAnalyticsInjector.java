/*
 * Static helper that assigns the given FirebaseAnalytics instance to the sheet's analytics field.
 */
package com.ixretec.ixretec.ui.booking.dialog;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FilterCategorySelectBottomSheetAnalyticsInjector {
  public static void injectAnalytics(FilterCategorySelectBottomSheet instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
