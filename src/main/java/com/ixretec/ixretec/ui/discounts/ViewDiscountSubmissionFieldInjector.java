/*
 * Stores the given FirebaseAnalytics in ViewDiscountSubmissionFragment's analytics field, with no
 * checks or other effects.
 */
package com.ixretec.ixretec.ui.discounts;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ViewDiscountSubmissionFieldInjector {

  public static void injectAnalytics(
      ViewDiscountSubmissionFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
    return;
  }
}
