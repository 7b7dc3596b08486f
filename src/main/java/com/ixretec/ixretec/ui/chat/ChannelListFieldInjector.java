/*
 * Assigns the given ChatClient to ChannelListFragment's chatClient field, and does nothing else.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChannelListFieldInjector {

  public static void setPresenter(
      ChannelListFragment instance, io.getstream.chat.android.client.ChatClient chatClientPresenter) {
    instance.chatClient = chatClientPresenter;
    return;
  }
}
