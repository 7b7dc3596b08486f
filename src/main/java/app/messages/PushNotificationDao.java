/*
 * Declares blocking operations on push notifications: adding one, deleting by alarm flag or chat
 * id, and listing alarms or non-alarms.
 */
package app.messages;

import java.util.List;

import model.PushNotification;

public interface PushNotificationDao {
    void insert(PushNotification pushNotification);

    void deleteNonAlarms();

    void deleteAlarms();

    void deleteByChatId(String chatId);

    List<PushNotification> getAlarms();

    List<PushNotification> getNonAlarms();
}
