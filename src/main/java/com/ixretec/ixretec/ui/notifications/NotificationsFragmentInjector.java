/*
 * Hilt entry point in the fragment component whose single method injects a NotificationsFragment;
 * NotificationsListFragmentBase calls it once on attach.
 */
package com.ixretec.ixretec.ui.notifications;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsFragmentInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
