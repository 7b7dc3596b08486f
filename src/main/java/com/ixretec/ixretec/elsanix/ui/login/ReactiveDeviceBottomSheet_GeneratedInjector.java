/*
 * Hilt entry point in the fragment component; the bottom sheet's base class casts its component to
 * this interface to inject a ReactiveDeviceBottomSheet.
 */
package com.ixretec.ixretec.elsanix.ui.login;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ReactiveDeviceBottomSheet_GeneratedInjector {
  void injectReactiveDeviceBottomSheet(ReactiveDeviceBottomSheet reactiveDeviceBottomSheet);
}
