package com.ixretec.ixretec.ui.booking;

public interface AllMyBookingsFragmentInjector {
  /**
   * AllMyBookingsHiltFragment casts its component to this; a component lacking it fails there.
   */
  void injectAllMyBookings(AllMyBookingsFragment allMyBookingsFragment);
}
