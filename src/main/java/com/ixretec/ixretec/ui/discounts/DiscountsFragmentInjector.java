package com.ixretec.ixretec.ui.discounts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * InjectableDiscountsFragment casts generatedComponent() to this type, so the component must
 * implement it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscountsFragmentInjector {

  void inject(DiscountsFragment discountsFragment);
}
