package com.ixretec.ixretec.ui.login;

/**
 * Injection contract that HiltNewLoginFragmentBase calls for NewLoginFragment.
 */
public interface LoginFragmentComponent {
  /** Injects injected fields in NewLoginFragment. */
  void inject(NewLoginFragment injectedNewLoginFragment);
}
