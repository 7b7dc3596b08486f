package com.ixretec.ixretec.ui.booking.form;

/**
 * SelectSlotsDialogBase casts generatedComponent() to this type before injecting the dialog.
 */
public interface SelectSlotsDialogInjector {
  void injectSelectSlotsDialog(SelectSlotsDialog selectSlotsDialog);
}
