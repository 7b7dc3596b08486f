/*
 * Static helper that assigns the given FirebaseAnalytics to the fragment's package-visible
 * analytics field, with no null check.
 */
package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class GroupChatMembersFragmentMembersInjector {
  public static void injectFirebaseAnalytics(GroupChatMembersFragment instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
