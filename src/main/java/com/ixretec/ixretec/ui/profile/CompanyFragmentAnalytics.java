/*
 * Puts the given FirebaseAnalytics instance into a CompanyFragment's analytics field.
 */
package com.ixretec.ixretec.ui.profile;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CompanyFragmentAnalytics {
  public static void injectAnalytics(CompanyFragment companyFragment, FirebaseAnalytics analytics) {
    companyFragment.analytics = analytics;
  }
}
