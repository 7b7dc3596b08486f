package com.ixretec.ixretec.ui.discounts;

/**
 * InjectableSubmitDiscountFragment casts v() to this type, so the component must implement it.
 */
public interface SubmitDiscountFragmentInjector {

  void inject(SubmitDiscountFragment submitDiscountFragment);
}
