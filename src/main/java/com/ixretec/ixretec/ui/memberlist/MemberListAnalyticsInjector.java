package com.ixretec.ixretec.ui.memberlist;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the FirebaseAnalytics instance on a MemberListFragment.
 */
public final class MemberListAnalyticsInjector {
  /**
   * Replaces any earlier value; a null argument is stored as is.
   */
  public static void injectAnalytics(MemberListFragment instance, FirebaseAnalytics mAnalytics) {
    instance.analytics = mAnalytics;
  }
}
