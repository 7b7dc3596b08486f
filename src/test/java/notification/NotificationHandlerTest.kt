/*
 * Builds MainActivity under Robolectric and takes its notificationHandler. It also reads that
 * handler's private notificationRepository by reflection. Each post stores a push notification in
 * the repository and shows a system notification with a matching id. Handling an id clears the
 * stored entries of that kind and the system notification. Because the repository counts change
 * after the call returns, waitFor polls them.
 */
package notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.offMain
import com.ixretec.ixretec.waitFor
import model.PushNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repositories.NotificationRepository

/**
 * Opening a screen from a push notification, or swiping it away, clears that kind of notification:
 * MainActivity's handler, with its repository, as the app's Hilt graph builds them.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * setup() runs the activity through its lifecycle, so the handler is built before it is read.
     */
    private val handler = Robolectric.buildActivity(MainActivity::class.java).setup().get().notificationHandler
    /**
     * Reflection on "notificationRepository"; renaming that field makes the test fail while it is
     * being built.
     */
    private val repository = NotificationHandler::class.java.getDeclaredField("notificationRepository")
        .apply { isAccessible = true }.get(handler) as NotificationRepository

    /**
     * Stores a PushNotification titled "t" plus the id, with the alarm flag, off the main thread;
     * then shows a system notification with the same id on the "push" channel.
     */
    private fun post(id: Int, alarm: Boolean) {
        offMain { repository.insertPushNotification(PushNotification().apply { title = "t$id"; isAlarm = alarm }) }
        manager.notify(id, NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.stat_notify_chat).build())
    }

    /** The stored alarms and other notifications. */
    private fun stored() = offMain { repository.getGroupedNotifications().orEmpty().size to repository.getPendingNotifications().orEmpty().size }

    @Test
    fun theNotificationIdOfTheOpenedScreenClearsItsKind() {
        // The "push" channel must exist before anything is posted on it.
        manager.createNotificationChannel(NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT))
        post(1, alarm = false)
        post(2, alarm = true)

        // Id 2 was an alarm, so clearing it leaves no alarms and one other stored notification,
        // and only notification 1 active.
        handler.handle(bundleOf("notificationId" to 2))
        waitFor("the alarms cleared") { stored() == 0 to 1 }
        assertEquals(listOf(1), manager.activeNotifications.map { it.id })

        // handle accepts a null bundle; the following onStart passes id 1 through an Intent's
        // extras instead.
        handler.handle(null)
        handler.onStart(Intent().putExtras(bundleOf("notificationId" to 1)))
        waitFor("the others cleared") { stored() == 0 to 0 }
        assertEquals(0, manager.activeNotifications.size)
    }
}
