package com.ixretec.ixretec.ui.booking.dialog;

/**
 * generatedComponent() is cast to this type before injecting the status dialog.
 */
public interface ConfirmBookingStatusDialogInjector {
  void injectConfirmBookingStatusDialog(ConfirmBookingStatusDialog confirmBookingStatusDialog);
}
