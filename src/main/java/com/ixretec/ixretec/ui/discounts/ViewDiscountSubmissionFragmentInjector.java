package com.ixretec.ixretec.ui.discounts;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * InjectableViewDiscountSubmissionFragment casts generatedComponent() to this, so the component
 * must implement it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ViewDiscountSubmissionFragmentInjector {

  void inject(ViewDiscountSubmissionFragment viewDiscountSubmissionFragment);
}
