/*
 * Stores a supplied FirebaseAnalytics instance in a ReportTurnoverFragment's analytics field for
 * the fragment's later use.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ReportTurnoverAnalyticsInjector {
  public static void injectAnalytics(ReportTurnoverFragment fragment,
      FirebaseAnalytics firebaseAnalytics) {
    fragment.analytics = firebaseAnalytics;
  }
}
