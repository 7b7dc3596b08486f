package com.ixretec.ixretec.ui.prelaunch;

public interface WrongBrandFragmentInjector {
  /**
   * The prelaunch fragment base casts its component to this type to inject.
   */
  void injectWrongBrandFragment(WrongBrandFragment wrongBrandFragment);
}
