package com.ixretec.ixretec.ui.notifications;

public interface NotificationsFragmentInjector {
  /**
   * The fragment base casts its component to this type to inject.
   */
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
