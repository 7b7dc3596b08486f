/*
 * Hilt entry point in the fragment component; its inject method fills ChannelListFragment's
 * injected members.
 */
package com.ixretec.ixretec.ui.chat;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelListFragmentInjector {

  void inject(ChannelListFragment fragment);
}
