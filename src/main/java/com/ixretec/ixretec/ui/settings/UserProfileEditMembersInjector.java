/*
 * Static setter assigning the analytics field of a UserProfileEditFragment from the argument.
 */
package com.ixretec.ixretec.ui.settings;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class UserProfileEditMembersInjector {
  public static void setAnalytics(UserProfileEditFragment instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
