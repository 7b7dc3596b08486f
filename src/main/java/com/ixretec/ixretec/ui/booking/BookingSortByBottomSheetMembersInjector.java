/*
 * Sets the sort-by bottom sheet's analytics field during member injection.
 */
package com.ixretec.ixretec.ui.booking;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class BookingSortByBottomSheetMembersInjector {
  public static void injectAnalytics(BookingSortByBottomSheet instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
