package com.ixretec.ixretec.ui.discounts;

/**
 * InjectableViewDiscountSubmissionFragment casts v() to this, so the component must implement it.
 */
public interface ViewDiscountSubmissionFragmentInjector {

  void inject(ViewDiscountSubmissionFragment viewDiscountSubmissionFragment);
}
