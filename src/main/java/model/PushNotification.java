package model;

import java.util.Date;

/**
 * A push notification as kept in the p_notifications table. An id of 0 means "not stored yet";
 * the table assigns one on insert.
 */
public class PushNotification {
    public long id;

    public Date createdAt;

    public String title;

    public String message;

    public String chatId;

    public boolean isAlarm;
}
