package com.ixretec.ixretec.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CompleteMessage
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
}
