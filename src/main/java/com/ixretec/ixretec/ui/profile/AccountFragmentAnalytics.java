/*
 * Stores the supplied FirebaseAnalytics instance in an AccountFragment's analytics field.
 */
package com.ixretec.ixretec.ui.profile;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AccountFragmentAnalytics {
  public static void injectAnalytics(AccountFragment accountFragment, FirebaseAnalytics analytics) {
    accountFragment.analytics = analytics;
  }
}
