/*
 * Serves notifications and the unread count as LiveData of Resource, reading from NotificationDao
 * and refreshing from AccountApi through two NetworkBoundResource subclasses. Both subclasses
 * fetch the same notification list and store it the same way, replacing the table on reload and
 * inserting otherwise. They differ only in what they observe from the database and in when they
 * fetch. Notifications created on the device are written on the disk executor, and marking them
 * read calls the server before the database.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.NotificationDao
import network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.mvp.Resource
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationsRepository @Inject constructor(private val appExecutors: AppExecutors,
                              private val notificationsDao: NotificationDao,
                              private val accountApi: AccountApi) {


    /**
     * Each call builds a new resource, so callers receive a separate LiveData rather than a shared
     * one.
     */
    fun loadNotifications(reload: Boolean): LiveData<Resource<List<Notification>>> =  NotificationsListResource(reload, this, appExecutors).asLiveData()

    fun loadNotificationCount(reload: Boolean): LiveData<Resource<Int>> =  NotificationCountResource(reload, this, appExecutors).asLiveData()


    fun addNotification(notification: Notification) {
        // The id, the timestamp and the insert all happen on the disk executor, so this method
        // returns before the row is stored.
        appExecutors.diskIO().execute {
            // Locally added notifications get a time-based id
            notification.id = System.currentTimeMillis().toString()
            // A createdAt that the caller already set is kept.
            if (notification.createdAt == null) {
                notification.createdAt = Date()
            }
            notificationsDao.insertVararg(notification)
        }
    }


    suspend fun markNotificationsRead() {
        try {
            // The local rows are marked read only if the server call returns without throwing; any
            // exception skips the local update and is dropped.
            accountApi.markNotificationsRead()
            notificationsDao.markAllNotificationsRead()
        } catch (e : Exception) {
            // fail silently
        }
    }




    private class NotificationsListResource(private val reload: Boolean, private val repository: NotificationsRepository, appExecutors: AppExecutors)  : NetworkBoundResource<List<Notification>, List<Notification>>(appExecutors) {


        override fun saveCallResult(item: List<Notification>) {
            // On reload the fetched list replaces the stored rows; otherwise it is inserted
            // alongside them.
            if (reload) {
                repository.notificationsDao.replaceAll(item)
            }
            else {
                repository.notificationsDao.insertAll(item)
            }
        }


        /**
         * Fetches when the cache is missing or empty, or whenever reload is set; a non-empty cache
         * without reload is shown as it is.
         */
        override fun shouldFetch(data: List<Notification>?) = data == null || data.isEmpty() || reload


        override fun loadFromDb() = repository.notificationsDao.observeNotifications()


        override fun createCall() = repository.accountApi.getNotifications(null)
    }



    private class NotificationCountResource(private val reload: Boolean, private val repository: NotificationsRepository, appExecutors: AppExecutors)  : NetworkBoundResource<Int, List<Notification>>(appExecutors) {


        override fun saveCallResult(item: List<Notification>) {
            if (reload) {
                repository.notificationsDao.replaceAll(item)
            }
            else {
                repository.notificationsDao.insertAll(item)
            }
        }


        /**
         * Fetches only on reload; otherwise the count comes from the stored rows alone, even when
         * none exist.
         */
        override fun shouldFetch(data: Int?) = reload


        /**
         * Observes a derived count, but the fetch still stores full notifications, and the count
         * is recomputed from them.
         */
        override fun loadFromDb() = repository.notificationsDao.observeUnreadCount()


        override fun createCall() = repository.accountApi.getNotifications(null)
    }
}
