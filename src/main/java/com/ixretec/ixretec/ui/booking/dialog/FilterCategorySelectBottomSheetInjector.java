/*
 * Hilt entry point in the fragment component; its method injects a FilterCategorySelectBottomSheet
 * instance.
 */
package com.ixretec.ixretec.ui.booking.dialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FilterCategorySelectBottomSheetInjector {
  void injectFilterCategorySelectBottomSheet(FilterCategorySelectBottomSheet filterCategorySelectBottomSheet);
}
