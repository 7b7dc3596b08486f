package com.ixretec.ixretec.ui.booking.form;

/**
 * CreateBookingFragmentBase casts generatedComponent() to this type before injecting.
 */
public interface CreateBookingFragmentInjector {
  void injectCreateBookingFragment(CreateBookingFragment createBookingFragment);
}
