package repositories

import app.messages.PushNotificationDao
import javax.inject.Inject
import javax.inject.Singleton
import model.PushNotification

/**
 * The push notifications shown so far: alarm chat messages are grouped per chat, the others wait
 * as pending notifications.
 */
@Singleton
class NotificationRepository @Inject constructor(
    private val notificationDao: PushNotificationDao
) {
    fun insertPushNotification(pushNotification: PushNotification) = notificationDao.insert(pushNotification)

    fun getGroupedNotifications(): List<PushNotification>? = notificationDao.getAlarms()

    fun getPendingNotifications(): List<PushNotification>? = notificationDao.getNonAlarms()

    fun deleteAlarms() = notificationDao.deleteAlarms()

    fun deleteNonAlarms() = notificationDao.deleteNonAlarms()
}
