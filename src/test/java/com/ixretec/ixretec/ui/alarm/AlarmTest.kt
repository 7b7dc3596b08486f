/*
 * Tests the alarm repositories against a local backend started on the default port, checking their
 * results against the backend's stored JSON. Two AlarmChatRepository instances act as the raiser
 * (1001) and the helper (1004); each calls the app's AlarmApi with its own account's token and
 * both share one chat DAO. JUnit builds a new instance for each test, so each test starts its own
 * backend and database and stops both afterwards.
 */
package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.retrofitAs
import android.app.Application
import com.ixretec.ixretec.settled
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import app.di2.AppModule
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.model.SendChatMessage
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.AlarmChatRepository
import repositories.AlarmRecipientsRepository

/**
 * Alarms of Riverside (3001): Alex (1001, Bakery Bloem) raises them; Flower Corner (2002, Kim 1004)
 * is the community's default recipient, Dockside Coffee (2003, account 1002) a company Alex can add.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val db = AppModule.provideDatabase(app)
    /**
     * Both repositories write through the same DAO of the one database, so what one caches the
     * other can read.
     */
    private val raiser = AlarmChatRepository(AppExecutors(), api("1001"), AppModule.provideChatDao(db))
    private val helper = AlarmChatRepository(AppExecutors(), api("1004"), AppModule.provideChatDao(db))

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    /** The app's AlarmApi (AppModule's Retrofit) with [accountId]'s bearer token. */
    private fun api(accountId: String) = AppModule.provideAlarmService(backend.retrofitAs(app) { accountId })

    /**
     * Throws unless exactly one stored alarm has this id, so a missing or duplicated alarm fails
     * the test here.
     */
    private fun stored(id: String) = backend.data().getAsJsonArray("alarms").map { it as JsonObject }.single { it["id"].asString == id }

    @Test
    fun aRaisedAlarmIsStoredListedAndReachesTheRecipients() = runBlocking {
        val id = raiser.createAlarm(false).data!!
        // The order counts: the raiser comes first, then Kim, the community's default recipient.
        assertEquals(listOf("1001", "1004"), stored(id).getAsJsonArray("participants").map { it.asString })
        assertEquals(listOf(id), settled(raiser.getAlarms(true)).data!!.map { it.id })
        assertEquals(listOf(id), settled(helper.getAlarms(true)).data!!.map { it.id })
    }

    @Test
    fun theChatTakesRepliesReadsOnMyWayAndOnlyTheRaiserClosesIt() = runBlocking {
        val id = raiser.createAlarm(false).data!!
        val alex = settled(raiser.getChannel(id, true)).data!!.account
        raiser.saveChatMessage(id, "Shoplifter at the till", alex)
        helper.markAlarmAsRead(id)
        // Reading twice must still leave a single HAS_READ message: the four types below plus a
        // size of 4 allow no duplicate.
        helper.markAlarmAsRead(id)
        helper.onMyWay(id, settled(helper.getChannel(id, true)).data!!.participants.single { it.id == "1004" })
        val messages = settled(raiser.getChatMessages(id, true)).data!!
        assertEquals(setOf(ChatMessage.TypeEnum.CREATE_ALARM, ChatMessage.TypeEnum.TEXT, ChatMessage.TypeEnum.HAS_READ, ChatMessage.TypeEnum.ON_MY_WAY), messages.map { it.type }.toSet())
        assertEquals(listOf(ChatMessage.StatusEnum.SENT), messages.map { it.status }.distinct())
        assertEquals(4, messages.size)
        assertEquals(listOf("1004"), api("1001").getReadBy(id).execute().body()!!.map { it.id })
        assertEquals(listOf("1004"), settled(raiser.getChannel(id, true)).data!!.onMyWay.map { it.id })

        // The helper's close has no effect on the stored alarm; only the raiser's close sets
        // is_closed.
        helper.closeAlarm(id)
        assertFalse(stored(id)["is_closed"].asBoolean)
        raiser.closeAlarm(id)
        assertTrue(settled(raiser.getChannel(id, true)).data!!.isClosed)
        // Once the alarm is closed, the backend answers a reply with HTTP 409 Conflict.
        assertEquals(409, api("1004").postAlarmReply(id, SendChatMessage("Too late")).code())
    }

    @Test
    fun addedRecipientCompaniesReceiveTheNextAlarm() = runBlocking {
        val recipients = AlarmRecipientsRepository(AppExecutors(), api("1001"), AppModule.provideRecipientsDao(db))
        val dockside = Recipients().apply { companies = listOf("2003") }
        assertEquals(Resource.Status.SUCCESS, settled(recipients.addRecipients(dockside)).status)
        // The added company stays out of the community's recipient list, which still holds only
        // Flower Corner.
        assertEquals(listOf("2002"), settled(recipients.getCommunityRecipients("3001", true)).data!!.map { it.id })
        // Account 1002 belongs to Dockside Coffee, so its presence among the participants shows
        // the added company was reached.
        assertTrue("1002" in stored(raiser.createAlarm(false).data!!).getAsJsonArray("participants").map { it.asString })

        assertEquals(Resource.Status.SUCCESS, settled(recipients.removeRecipients(dockside)).status)
        assertFalse("1002" in stored(raiser.createAlarm(true).data!!).getAsJsonArray("participants").map { it.asString })
    }
}
