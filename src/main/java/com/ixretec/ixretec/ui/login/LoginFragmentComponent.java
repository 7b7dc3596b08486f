/*
 * Hilt entry point on the fragment component; HiltNewLoginFragmentBase calls its inject method to
 * fill NewLoginFragment's fields.
 */
package com.ixretec.ixretec.ui.login;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentComponent {
  /** Injects injected fields in NewLoginFragment. */
  void inject(NewLoginFragment injectedNewLoginFragment);
}
