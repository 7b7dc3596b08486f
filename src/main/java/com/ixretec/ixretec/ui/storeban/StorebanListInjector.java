package com.ixretec.ixretec.ui.storeban;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Implemented by the component that generatedComponent() returns; inject() casts that component to this type.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface StorebanListInjector {
  void injectStorebanList(StorebanListFragment storebanListFragment);
}
