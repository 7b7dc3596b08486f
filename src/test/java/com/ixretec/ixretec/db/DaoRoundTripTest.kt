package com.ixretec.ixretec.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.api.model.Account
import app.messages.RemoteKeys
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.AppUsers
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.GenericResource
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Notification
import model.PushNotification
import com.ixretec.ixretec.api.model.PublishStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One round trip per group of related tables, through the DAOs as the repositories call them. */
@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    private lateinit var db: IxretecDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), IxretecDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
    }

    @After
    fun close() = db.close()

    private fun <T> LiveData<T>.now(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun account() = runBlocking {
        val dao = db.accountDao()
        val account = Account(
            id = "a1", email = "ann@example.com", locale = "en", rights = Account.RightsEnum.SPECTATOR,
            visibility = Account.Visibility.PUBLIC, timeZone = "UTC", activeCompany = "c1", companies = null
        )
        dao.saveMyAccount(account)
        assertEquals("ann@example.com", dao.getMyAccount()?.email)
        assertEquals(Account.RightsEnum.SPECTATOR, dao.observeAccountValue().first()?.rights)

        dao.clearAccount()
        assertNull(dao.getMyAccount())
    }

    @Test
    fun environments() = runBlocking {
        val dao = db.environmentDao()
        val mall = Environment("e1", "mall", "c1", null, FullCompany().apply { id = "c1"; name = "Shop" }, isActive = true)
        val park = Environment("e2", "park", "c2", null, FullCompany().apply { id = "c2" }, isActive = false)
        dao.replaceEnvironments(listOf(mall, park))
        assertEquals("Shop", dao.observeCurrentEnvironment().first().company.name)

        dao.updateEnvironment(mall, park)
        assertEquals("e2", dao.observeCurrentEnvironment().first().id)
        assertEquals(listOf(false, true), dao.observeEnvironmentList().first().sortedBy { it.id }.map { it.isActive })
    }

    @Test
    fun messages() {
        val dao = db.messagesDao()
        val message = CompleteMessage().apply {
            id = "m1"; inGroupId = "g1"; channelId = "c1"; title = "Opening hours"; publishStatus = PublishStatus.PUBLISHED; isDeleted = false
        }
        dao.insertVararg(message)
        assertEquals(listOf("Opening hours"), dao.observeGroupMessages("g1").now()?.map { it.title })

        dao.update(message.apply { title = "New opening hours" })
        assertEquals("New opening hours", dao.observeMessage("m1").now()?.title)

        dao.markMessageDeleted("m1")
        assertEquals(emptyList<CompleteMessage>(), dao.observeGroupMessages("g1").now())
        dao.deleteMessage("m1")
        assertNull(dao.observeMessage("m1").now())
    }

    @Test
    fun notifications() = runBlocking {
        val dao = db.notifcationsDao()
        dao.insertVararg(Notification().apply { id = "n1"; content = "Welcome"; isRead = false })
        assertEquals(listOf("Welcome"), dao.observeNotifications().now()?.map { it.content })
        assertEquals(1, dao.observeUnreadCount().now())
        dao.markAllNotificationsRead()
        assertEquals(0, dao.observeUnreadCount().now())

        val push = db.platformNotificationDao()
        push.insert(PushNotification().apply { title = "Alarm"; chatId = "chat1"; isAlarm = true })
        push.insert(PushNotification().apply { title = "News"; isAlarm = false })
        assertEquals(listOf("Alarm"), push.getAlarms().map { it.title })
        push.deleteByChatId("chat1")
        assertEquals(listOf("News"), push.getNonAlarms().map { it.title })
        assertEquals(emptyList<PushNotification>(), push.getAlarms())
    }

    @Test
    fun pagingKeys() = runBlocking {
        val dao = db.remoteKeysDao()
        dao.insertRemoteKey(RemoteKeys("members", 2))
        dao.insertRemoteKey(RemoteKeys("members", 3))
        assertEquals(3, dao.getRemoteKey("members")?.nextKey)
        dao.deleteRemoteKeys("members")
        assertNull(dao.getRemoteKey("members"))
    }

    @Test
    fun alarmRecipients() = runBlocking {
        val dao = db.recipientsDao()
        dao.replaceCompanies(listOf(AlarmRecipientCompany("c1", "Bakery", AppUsers(2), createdOn = 1), AlarmRecipientCompany("c2", "Florist", AppUsers(1), createdOn = 2)))
        assertEquals(listOf("Bakery", "Florist"), dao.observeCompanies().now()?.map { it.name })
        dao.deleteCompany("c1")
        assertEquals(1, dao.countCompanies().first())
    }

    @Test
    fun files() = runBlocking {
        val dao = db.filesDao()
        val root = GenericResource().apply { id = "group"; name = "Files" }
        val leaflet = GenericResource().apply { id = "f1"; name = "Leaflet.pdf"; parent = "group" }
        dao.replaceChildren("group", listOf(root, leaflet))
        assertEquals("Files", dao.observeRootDirectory().now()?.name)
        assertEquals(listOf("Leaflet.pdf"), dao.observeChildren("group").first().map { it.name })

        dao.replaceChildren("group", emptyList())
        assertEquals(emptyList<GenericResource>(), dao.observeChildren("group").first())
    }
}
