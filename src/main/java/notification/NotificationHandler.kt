package notification

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import repositories.NotificationRepository

/**
 * Clears the push notifications the user has dealt with: those of the screen MainActivity opens
 * (its "notificationId" argument: 1 for messages, 2 for alarms) and those swiped away
 * (DeleteNotificationIntent).
 */
class NotificationHandler @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val notificationManager: NotificationManager,
) {
    fun onStart(intent: Intent?) = handle(intent?.extras)

    fun handle(arguments: Bundle?) {
        val notificationId = arguments?.getInt("notificationId") ?: 0
        if (notificationId != 0) handleAction(notificationId)
    }

    fun handleAction(notificationId: Int) {
        notificationManager.cancel(notificationId)
        if (notificationId == 2) notificationRepository.deleteAlarms() else notificationRepository.deleteNonAlarms()
    }
}
