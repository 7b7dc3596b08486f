/*
 * Notifications listed newest first, with inserts from BaseDao, an unread count as LiveData, and
 * one call that marks every notification read.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.ixretec.ixretec.api.model.Notification

@Dao
abstract class NotificationDao : BaseDao<Notification>() {

    @Query("SELECT * FROM notifications ORDER BY timestamp DESC")
    abstract fun observeNotifications(): LiveData<List<Notification>>

    @Query("UPDATE notifications SET isRead = 1")
    abstract suspend fun markAllNotificationsRead()

    @Query("SELECT COUNT(*) FROM notifications WHERE isRead = 0")
    abstract fun observeUnreadCount(): LiveData<Int>
}
