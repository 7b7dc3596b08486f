/*
 * Hilt entry point, installed in the fragment component, that injects the members of an
 * AccountFragment.
 */
package com.ixretec.ixretec.ui.profile;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountFragmentInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
