/*
 * Static helper that stores a given FirebaseAnalytics instance in the analytics field of a
 * SaltoHomeFragment.
 */
package com.ixretec.ixretec.elsanix.ui.home;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SaltoHomeFragment_MembersInjector {
  public static void injectAnalytics(SaltoHomeFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
