package com.ixretec.ixretec.elsanix.ui.home;

/**
 * generatedComponent() is cast to this type when the fragment injects itself.
 */
public interface SaltoHomeFragment_GeneratedInjector {
  void injectSaltoHomeFragment(SaltoHomeFragment saltoHomeFragment);
}
