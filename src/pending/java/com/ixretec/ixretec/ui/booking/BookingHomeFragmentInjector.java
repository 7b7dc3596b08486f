package com.ixretec.ixretec.ui.booking;

public interface BookingHomeFragmentInjector {
  /**
   * BookingHomeHiltFragment casts its component to this before injecting; the cast fails
   * otherwise.
   */
  void injectBookingHome(BookingHomeFragment bookingHomeFragment);
}
