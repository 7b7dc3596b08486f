package notification

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import app.di.AppExecutors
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
    private val executors: AppExecutors,
) {
    fun onStart(intent: Intent?) = handle(intent?.extras)

    fun handle(arguments: Bundle?) {
        val notificationId = arguments?.getInt("notificationId") ?: 0
        // Screens opened without a notification carry the graph's default, -1.
        if (notificationId > 0) handleAction(notificationId)
    }

    fun handleAction(notificationId: Int) {
        notificationManager.cancel(notificationId)
        executors.diskIO().execute {
            if (notificationId == 2) notificationRepository.deleteAlarms() else notificationRepository.deleteNonAlarms()
        }
    }
}
