/*
 * Hilt entry point in the fragment component whose single method injects a BookingConfirmFragment.
 */
package com.ixretec.ixretec.ui.booking.form;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface InnerFragmentInjector {
  void injectInnerFragment(BookingConfirmFragment bookingConfirmFragment);
}
