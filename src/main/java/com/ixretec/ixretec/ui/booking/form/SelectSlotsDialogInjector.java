/*
 * Hilt entry point in the fragment component; its method injects a SelectSlotsDialog.
 */
package com.ixretec.ixretec.ui.booking.form;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectSlotsDialogInjector {
  void injectSelectSlotsDialog(SelectSlotsDialog selectSlotsDialog);
}
