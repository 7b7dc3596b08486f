package com.ixretec.ixretec.ui.chat;

/**
 * Single entry point taking the ChannelListFragment whose fields are to be set.
 */
public interface ChannelListFragmentInjector {

  void inject(ChannelListFragment fragment);
}
