/*
 * Hilt entry point in the fragment component; the fragment base class casts its component to this
 * interface to inject a SaltoLoginFragment.
 */
package com.ixretec.ixretec.elsanix.ui.login;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SaltoLoginFragment_GeneratedInjector {
  void injectSaltoLoginFragment(SaltoLoginFragment saltoLoginFragment);
}
