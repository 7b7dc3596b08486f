package com.ixretec.ixretec.elsanix.ui.lock;

/**
 * generatedComponent() is cast to this type when the fragment injects itself.
 */
public interface SaltoLockFragment_GeneratedInjector {
  void injectSaltoLockFragment(SaltoLockFragment saltoLockFragment);
}
