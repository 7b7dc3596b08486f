package com.ixretec.ixretec.ui.booking.dialog;

/**
 * generatedComponent() is cast to this type before injecting the category sheet.
 */
public interface FilterCategorySelectBottomSheetInjector {
  void injectFilterCategorySelectBottomSheet(FilterCategorySelectBottomSheet filterCategorySelectBottomSheet);
}
