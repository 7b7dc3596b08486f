/*
 * Hilt entry point in the fragment component; the fragment base class casts its component to this
 * interface to inject a SaltoLockFragment.
 */
package com.ixretec.ixretec.elsanix.ui.lock;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SaltoLockFragment_GeneratedInjector {
  void injectSaltoLockFragment(SaltoLockFragment saltoLockFragment);
}
