package com.ixretec.ixretec.ui.booking.form;

/**
 * ViewModelDialogBase casts generatedComponent() to this type to inject BookingConfirmFragment.
 */
public interface InnerFragmentInjector {
  void injectInnerFragment(BookingConfirmFragment bookingConfirmFragment);
}
