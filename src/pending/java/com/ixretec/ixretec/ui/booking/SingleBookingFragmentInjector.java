package com.ixretec.ixretec.ui.booking;

public interface SingleBookingFragmentInjector {
  /**
   * The component from SingleBookingHiltFragment.generatedComponent must implement this, or the
   * cast fails.
   */
  void injectSingleBooking(SingleBookingFragment singleBookingFragment);
}
