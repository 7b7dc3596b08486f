package com.ixretec.ixretec.ui.booking.form;

/**
 * ViewModelFragmentBase casts generatedComponent() to this type to inject
 * BookingQuestionsStepFragment.
 */
public interface NestedFragmentInjector {
  void injectNestedFragment(BookingQuestionsStepFragment bookingQuestionsStepFragment);
}
