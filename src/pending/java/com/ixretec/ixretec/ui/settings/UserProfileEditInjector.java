package com.ixretec.ixretec.ui.settings;

/**
 * Implemented by the component that v() returns; inject() casts that component to this type.
 */
public interface UserProfileEditInjector {
  void injectUserProfileEdit(UserProfileEditFragment userProfileEditFragment);
}
