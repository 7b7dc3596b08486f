package com.ixretec.ixretec.ui.discounts;

/**
 * InjectableDiscountFragment casts v() to this type, so the component must implement it.
 */
public interface DiscountFragmentInjector {

  void inject(DiscountFragment discountFragment);
}
