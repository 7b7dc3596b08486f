package com.ixretec.ixretec.ui.booking.dialog;

/**
 * generatedComponent() is cast to this type before injecting the availability sheet.
 */
public interface CheckAvailabilityBottomSheetInjector {
  void injectCheckAvailabilityBottomSheet(CheckAvailabilityBottomSheet checkAvailabilityBottomSheet);
}
