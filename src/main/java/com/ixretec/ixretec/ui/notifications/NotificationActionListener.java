/*
 * Callback contract for notification UI: one method acts on a notification, the other submits a
 * signup request.
 */
package com.ixretec.ixretec.ui.notifications;

import com.ixretec.ixretec.api.model.Notification;
import com.ixretec.ixretec.api.model.SignupRequest;

public interface NotificationActionListener {
    void handleNotification(Notification notification);
    void submitSignup(SignupRequest signupRequest);
}
