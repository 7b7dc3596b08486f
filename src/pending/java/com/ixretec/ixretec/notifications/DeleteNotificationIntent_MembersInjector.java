/*
 * Static helper that stores a given NotificationHandler in the notificationHandler field of a
 * DeleteNotificationIntent instance.
 */
package com.ixretec.ixretec.notifications;

import notifier.NotificationHandler;

public final class DeleteNotificationIntent_MembersInjector {
  public static void injectNotificationHandler(DeleteNotificationIntent instance,
      NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }
}
