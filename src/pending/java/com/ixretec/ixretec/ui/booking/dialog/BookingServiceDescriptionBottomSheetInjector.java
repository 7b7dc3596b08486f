package com.ixretec.ixretec.ui.booking.dialog;

/**
 * generatedComponent() is cast to this type before injecting the description sheet.
 */
public interface BookingServiceDescriptionBottomSheetInjector {
  void injectBookingServiceDescriptionBottomSheet(BookingServiceDescriptionBottomSheet bookingServiceDescriptionBottomSheet);
}
