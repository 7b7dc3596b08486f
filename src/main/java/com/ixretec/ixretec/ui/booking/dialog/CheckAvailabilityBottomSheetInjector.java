/*
 * Hilt entry point installed in the fragment component; its method injects a
 * CheckAvailabilityBottomSheet instance.
 */
package com.ixretec.ixretec.ui.booking.dialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CheckAvailabilityBottomSheetInjector {
  void injectCheckAvailabilityBottomSheet(CheckAvailabilityBottomSheet checkAvailabilityBottomSheet);
}
