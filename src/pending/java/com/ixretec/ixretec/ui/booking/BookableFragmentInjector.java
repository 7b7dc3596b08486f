package com.ixretec.ixretec.ui.booking;

public interface BookableFragmentInjector {
  /**
   * BookableHiltFragment casts its component to this; a component without it fails there.
   */
  void injectBookable(BookableFragment bookableFragment);
}
