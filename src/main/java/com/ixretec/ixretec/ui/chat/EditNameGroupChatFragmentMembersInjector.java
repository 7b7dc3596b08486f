package com.ixretec.ixretec.ui.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.getstream.chat.android.client.ChatClient;

public final class EditNameGroupChatFragmentMembersInjector {
  /**
   * Stores the given ChatClient in the fragment's viewModelFactory field.
   */
  public static void injectViewModelFactory(EditNameGroupChatFragment instance,
      ChatClient viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the analytics field directly. A null argument is stored as is.
   */
  public static void injectFirebaseAnalytics(EditNameGroupChatFragment instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
