/*
 * Stores the given FirebaseAnalytics in DiscountsFragment's analytics field, with no checks or
 * other effects.
 */
package com.ixretec.ixretec.ui.discounts;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DiscountsFieldInjector {

  public static void injectAnalytics(
      DiscountsFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
    return;
  }
}
