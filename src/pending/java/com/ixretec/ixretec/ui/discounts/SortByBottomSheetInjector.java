package com.ixretec.ixretec.ui.discounts;

/**
 * InjectableSortByBottomSheet casts v() to this type, so the component must implement it.
 */
public interface SortByBottomSheetInjector {

  void inject(SortByBottomSheet sortByBottomSheet);
}
