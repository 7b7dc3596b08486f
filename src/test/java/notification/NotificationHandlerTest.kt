package notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import com.ixretec.ixretec.db.IxretecDatabase
import model.PushNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.NotificationRepository

/** Opening a screen from a push notification, or swiping it away, clears that kind of notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val repository = NotificationRepository(
        Room.inMemoryDatabaseBuilder(app, IxretecDatabase::class.java).allowMainThreadQueries().build().platformNotificationDao()
    )
    private val handler = NotificationHandler(repository, manager, AppExecutors({ it.run() }, { it.run() }, { it.run() }))

    private fun post(id: Int, alarm: Boolean) {
        repository.insertPushNotification(PushNotification().apply { title = "t$id"; isAlarm = alarm })
        manager.notify(id, NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.stat_notify_chat).build())
    }

    @Test
    fun theNotificationIdOfTheOpenedScreenClearsItsKind() {
        manager.createNotificationChannel(NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT))
        post(1, alarm = false)
        post(2, alarm = true)

        handler.handle(bundleOf("notificationId" to 2))
        assertEquals(0, repository.getGroupedNotifications().orEmpty().size)
        assertEquals(1, repository.getPendingNotifications().orEmpty().size)
        assertEquals(listOf(1), manager.activeNotifications.map { it.id })

        handler.handle(null)
        handler.onStart(Intent().putExtras(bundleOf("notificationId" to 1)))
        assertEquals(0, repository.getPendingNotifications().orEmpty().size)
        assertEquals(0, manager.activeNotifications.size)
    }
}
