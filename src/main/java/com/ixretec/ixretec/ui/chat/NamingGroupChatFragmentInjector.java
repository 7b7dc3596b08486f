/*
 * Hilt entry point in the fragment component whose inject method Hilt_NamingGroupChatFragment
 * calls once from injectIfNeeded.
 */
package com.ixretec.ixretec.ui.chat;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface NamingGroupChatFragmentInjector {
  void inject(NamingGroupChatFragment namingGroupChatFragment);
}
