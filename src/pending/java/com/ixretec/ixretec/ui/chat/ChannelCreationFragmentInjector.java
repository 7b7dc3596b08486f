package com.ixretec.ixretec.ui.chat;

/**
 * The object returned by generatedComponent() must implement this, or the cast in injectIfNeeded()
 * fails.
 */
public interface ChannelCreationFragmentInjector {
  void inject(ChannelCreationFragment channelCreationFragment);
}
