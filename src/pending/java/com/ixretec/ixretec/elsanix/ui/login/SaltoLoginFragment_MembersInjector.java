/*
 * Static helper that stores a given FirebaseAnalytics instance in the analytics field of a
 * SaltoLoginFragment.
 */
package com.ixretec.ixretec.elsanix.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SaltoLoginFragment_MembersInjector {
  public static void injectAnalytics(SaltoLoginFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
