/*
 * Assigns the given FirebaseAnalytics instance to a WrongBrandFragment's analytics field,
 * replacing whatever it held.
 */
package com.ixretec.ixretec.ui.prelaunch;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class WrongBrandFragmentAnalytics {
  public static void injectAnalytics(WrongBrandFragment wrongBrandFragment, FirebaseAnalytics analytics) {
    wrongBrandFragment.analytics = analytics;
  }
}
