/*
 * Intent service that reads a boolean alarm extra from each intent and passes 2 to the injected
 * handler when the extra is true, or 1 otherwise.
 */
package com.ixretec.ixretec.notifications;

import android.content.Intent;

import javax.inject.Inject;

import notification.NotificationHandler;

public class DeleteNotificationIntent extends Hilt_DeleteNotificationIntent {

    public static String ALARM_EXTRA = "alarm";

    @Inject
    NotificationHandler notificationHandler;

    public DeleteNotificationIntent() {
        super("NotificationDeleteIntent");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // A missing extra counts as false, so it gives 1.
        boolean alarm = workIntent.getBooleanExtra(ALARM_EXTRA, false);
        notificationHandler.handleAction(alarm ? 2 : 1);
    }
}
