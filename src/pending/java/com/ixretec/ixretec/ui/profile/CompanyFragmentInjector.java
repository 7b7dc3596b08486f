package com.ixretec.ixretec.ui.profile;

public interface CompanyFragmentInjector {
  /**
   * The company fragment base casts its component to this type to inject.
   */
  void injectCompanyFragment(CompanyFragment companyFragment);
}
