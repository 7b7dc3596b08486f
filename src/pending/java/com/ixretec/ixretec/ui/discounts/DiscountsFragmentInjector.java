package com.ixretec.ixretec.ui.discounts;

/**
 * InjectableDiscountsFragment casts v() to this type, so the component must implement it.
 */
public interface DiscountsFragmentInjector {

  void inject(DiscountsFragment discountsFragment);
}
