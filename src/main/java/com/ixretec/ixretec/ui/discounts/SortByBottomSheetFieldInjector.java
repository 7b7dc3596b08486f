/*
 * Stores the given FirebaseAnalytics in SortByBottomSheet's analytics field, with no checks or
 * other effects.
 */
package com.ixretec.ixretec.ui.discounts;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SortByBottomSheetFieldInjector {

  public static void injectAnalytics(
      SortByBottomSheet instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
    return;
  }
}
