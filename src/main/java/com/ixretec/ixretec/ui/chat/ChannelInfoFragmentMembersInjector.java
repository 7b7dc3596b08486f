/*
 * Static helpers that each store one dependency, a ChatClient or a FirebaseAnalytics, in the
 * matching package-visible field of a ChannelInfoFragment. Neither checks for null or for an
 * earlier value.
 */
package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.getstream.chat.android.client.ChatClient;

public final class ChannelInfoFragmentMembersInjector {
  public static void injectChatClient(ChannelInfoFragment instance,
      ChatClient chatClient) {
    instance.chatClient = chatClient;
  }

  public static void injectFirebaseAnalytics(ChannelInfoFragment instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
