package com.ixretec.ixretec.ui.services;

/**
 * Implemented by the component that v() returns; inject() casts that component to this type.
 */
public interface CustomServiceInjector {
  void injectCustomServiceFragment(CustomServiceFragment customServiceFragment);
}
