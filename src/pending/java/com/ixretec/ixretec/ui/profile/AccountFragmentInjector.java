package com.ixretec.ixretec.ui.profile;

public interface AccountFragmentInjector {
  /**
   * The account fragment base casts its component to this type to inject.
   */
  void injectAccountFragment(AccountFragment accountFragment);
}
