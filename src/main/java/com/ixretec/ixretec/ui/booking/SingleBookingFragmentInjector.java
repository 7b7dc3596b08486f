/*
 * Hilt entry point on the fragment component that injects the single-booking fragment's members
 * when it attaches.
 */
package com.ixretec.ixretec.ui.booking;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SingleBookingFragmentInjector {
  void injectSingleBooking(SingleBookingFragment singleBookingFragment);
}
