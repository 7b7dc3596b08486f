/*
 * Hilt entry point in the fragment component; its single method injects a
 * BookingQuestionsStepFragment instance.
 */
package com.ixretec.ixretec.ui.booking.form;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface NestedFragmentInjector {
  void injectNestedFragment(BookingQuestionsStepFragment bookingQuestionsStepFragment);
}
