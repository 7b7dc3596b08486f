/*
 * Hilt entry point installed in the fragment component; its method injects a CreateBookingFragment
 * instance.
 */
package com.ixretec.ixretec.ui.booking.form;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CreateBookingFragmentInjector {
  void injectCreateBookingFragment(CreateBookingFragment createBookingFragment);
}
