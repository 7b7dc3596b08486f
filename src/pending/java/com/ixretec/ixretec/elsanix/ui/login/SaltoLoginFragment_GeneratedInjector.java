package com.ixretec.ixretec.elsanix.ui.login;

/**
 * generatedComponent() is cast to this type when the fragment injects itself.
 */
public interface SaltoLoginFragment_GeneratedInjector {
  void injectSaltoLoginFragment(SaltoLoginFragment saltoLoginFragment);
}
