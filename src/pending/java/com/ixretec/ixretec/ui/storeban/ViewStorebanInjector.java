package com.ixretec.ixretec.ui.storeban;

/**
 * Implemented by the component that v() returns; inject() casts that component to this type.
 */
public interface ViewStorebanInjector {
  void injectViewStoreban(ViewStorebanFragment viewStorebanFragment);
}
