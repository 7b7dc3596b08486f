package com.ixretec.ixretec.ui.discounts;

/**
 * InjectableDiscountDescriptionBottomSheet casts v() to this, so the component must implement it.
 */
public interface DiscountDescriptionFragmentInjector {

  void inject(DiscountDescriptionFragment discountDescriptionFragment);
}
