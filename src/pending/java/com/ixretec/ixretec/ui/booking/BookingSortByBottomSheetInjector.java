package com.ixretec.ixretec.ui.booking;

public interface BookingSortByBottomSheetInjector {
  /**
   * The bottom sheet's component must implement this, or the cast in injectIfNeeded fails.
   */
  void injectBookingSortBy(BookingSortByBottomSheet bookingSortByBottomSheet);
}
