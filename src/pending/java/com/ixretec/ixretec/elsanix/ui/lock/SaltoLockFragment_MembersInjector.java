/*
 * Static helper that stores a given FirebaseAnalytics instance in the analytics field of a
 * SaltoLockFragment.
 */
package com.ixretec.ixretec.elsanix.ui.lock;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SaltoLockFragment_MembersInjector {
  public static void injectAnalytics(SaltoLockFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
