package com.ixretec.ixretec.ui.services;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Implemented by the component that generatedComponent() returns; inject() casts that component to this type.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ServicesListInjector {
  void injectServicesList(ServicesListFragment servicesListFragment);
}
