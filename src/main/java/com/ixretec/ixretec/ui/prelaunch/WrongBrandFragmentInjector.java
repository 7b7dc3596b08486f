/*
 * Hilt entry point in the fragment component; PrelaunchFragmentBase casts its component to this
 * type to inject a WrongBrandFragment.
 */
package com.ixretec.ixretec.ui.prelaunch;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface WrongBrandFragmentInjector {
  void injectWrongBrandFragment(WrongBrandFragment wrongBrandFragment);
}
