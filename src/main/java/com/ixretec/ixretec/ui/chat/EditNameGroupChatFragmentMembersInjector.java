/*
 * Static helpers that write a ChatClient or a FirebaseAnalytics into the matching package-visible
 * field of an EditNameGroupChatFragment. Each plain assignment overwrites any earlier value and
 * accepts null unchanged.
 */
package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.getstream.chat.android.client.ChatClient;

public final class EditNameGroupChatFragmentMembersInjector {
  /**
   * Stores the given ChatClient in the fragment's chatClient field.
   */
  public static void injectChatClient(EditNameGroupChatFragment instance,
      ChatClient chatClient) {
    instance.chatClient = chatClient;
  }

  public static void injectFirebaseAnalytics(EditNameGroupChatFragment instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
