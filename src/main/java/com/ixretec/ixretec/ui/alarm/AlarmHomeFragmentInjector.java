/*
 * Entry point installed in FragmentComponent that AlarmHomeFragmentBase casts its component to
 * before injecting.
 */
package com.ixretec.ixretec.ui.alarm;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface AlarmHomeFragmentInjector {
  void injectAlarmHomeFragment(AlarmHomeFragment owner);
}
