package com.ixretec.ixretec.ui.discounts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * InjectableDiscountFragment casts generatedComponent() to this type, so the component must
 * implement it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscountFragmentInjector {

  void inject(DiscountFragment discountFragment);
}
