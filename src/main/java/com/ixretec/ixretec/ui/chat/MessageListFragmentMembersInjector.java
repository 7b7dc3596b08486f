/*
 * Static helper that stores the given ChatClient in a MessageListFragment's package-visible
 * chatClient field.
 */
package com.ixretec.ixretec.ui.chat;

import io.getstream.chat.android.client.ChatClient;

public final class MessageListFragmentMembersInjector {
  public static void injectChatClient(MessageListFragment instance,
      ChatClient chatClient) {
    instance.chatClient = chatClient;
  }
}
