/*
 * Exercises each DAO of the app's database through write, read back, then change or delete and
 * read again. A database comes from AppModule before each test and is closed after it. Every case
 * runs inside onDb, off the main thread and under runBlocking. LiveData reads go through now(),
 * which subscribes on the main looper and blocks for the first value. Flow reads use first()
 * instead. The shared account fixture owns the submissions, chats, replies and bookings.
 */
package com.ixretec.ixretec.db

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import com.ixretec.ixretec.offMain
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.AppUsers
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingScheme
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.WorkflowStatus
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Notification
import model.PushNotification
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.SurveySubmission
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One round trip per group of related tables, through the DAOs as the repositories call them, on the
 * database AppModule provides (off the main thread, as the repositories use it).
 */
@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    /**
     * lateinit because it is only assigned in open(); each test gets its own instance, and close()
     * releases it.
     */
    private lateinit var db: IxretecDatabase

    @Before
    fun open() {
        db = AppModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun close() = db.close()

    /** Runs a case off the main thread, which the app's database refuses. */
    private fun onDb(case: suspend () -> Unit) = offMain { runBlocking { case() } }

    /** The first value [this] gives, observed on the main thread. */
    private fun <T> LiveData<T>.now(): T? {
        // Completed by the observer below; the calling thread blocks on it.
        val first = CompletableFuture<T?>()
        // observeForever must be called on the main thread, so the registration is posted to the
        // main looper while the test thread waits.
        Handler(Looper.getMainLooper()).post {
            observeForever(object : Observer<T> {
                override fun onChanged(value: T) {
                    // The observer removes itself after the first value, so later changes leave
                    // nothing registered.
                    removeObserver(this)
                    first.complete(value)
                }
            })
        }
        // Waits at most ten seconds; a LiveData that never emits makes get throw a
        // TimeoutException and fail the test.
        return first.get(10, TimeUnit.SECONDS)
    }

    /**
     * Shared owner for every row that needs an Account; companies is null.
     */
    private val account = Account(
            id = "a1", email = "ann@example.com", locale = "en", rights = Account.RightsEnum.SPECTATOR,
            visibility = Account.Visibility.PUBLIC, timeZone = "UTC", activeCompany = "c1", companies = null
        )


    @Test
    fun environments() = onDb {
        val dao = db.environmentDao()
        // Only mall is marked active, so the current environment is mall, with company name Shop.
        val mall = Environment("e1", "mall", "c1", null, FullCompany().apply { id = "c1"; name = "Shop" }, isActive = true)
        val park = Environment("e2", "park", "c2", null, FullCompany().apply { id = "c2" }, isActive = false)
        dao.replaceEnvironments(listOf(mall, park))
        assertEquals("Shop", dao.observeCurrentEnvironment().first()!!.company.name)

        // updateEnvironment(mall, park) moves the active flag from mall to park: the current one
        // becomes e2, and sorted by id the flags read false, then true.
        dao.updateEnvironment(mall, park)
        assertEquals("e2", dao.observeCurrentEnvironment().first()!!.id)
        assertEquals(listOf(false, true), dao.observeEnvironmentList().first().sortedBy { it.id }.map { it.isActive })
    }

    @Test
    fun messages() = onDb {
        val dao = db.messagesDao()
        val message = CompleteMessage().apply {
            id = "m1"; inGroupId = "g1"; channelId = "c1"; title = "Opening hours"; publishStatus = PublishStatus.PUBLISHED; isDeleted = false
        }
        // The message is filed under group g1, which observeGroupMessages filters on.
        dao.insertVararg(message)
        assertEquals(listOf("Opening hours"), dao.observeGroupMessages("g1").now()?.map { it.title })

        dao.update(message.apply { title = "New opening hours" })
        assertEquals("New opening hours", dao.observeMessage("m1").now()?.title)

        // Marking the message deleted empties the group list. deleteMessage then removes the row,
        // so observeMessage gives null.
        dao.markMessageDeleted("m1")
        assertEquals(emptyList<CompleteMessage>(), dao.observeGroupMessages("g1").now())
        dao.deleteMessage("m1")
        assertNull(dao.observeMessage("m1").now())
    }

    @Test
    fun notifications() = onDb {
        val dao = db.notifcationsDao()
        dao.insertVararg(Notification().apply { id = "n1"; content = "Welcome"; isRead = false })
        assertEquals(listOf("Welcome"), dao.observeNotifications().now()?.map { it.content })
        // One unread notification gives a count of 1; markAllNotificationsRead brings it to 0.
        assertEquals(1, dao.observeUnreadCount().now())
        dao.markAllNotificationsRead()
        assertEquals(0, dao.observeUnreadCount().now())

        val push = db.platformNotificationDao()
        // Push notifications split on isAlarm. deleteByChatId chat1 removes only the alarm, and
        // News, which has no chatId, stays among the non-alarms.
        push.insert(PushNotification().apply { title = "Alarm"; chatId = "chat1"; isAlarm = true })
        push.insert(PushNotification().apply { title = "News"; isAlarm = false })
        assertEquals(listOf("Alarm"), push.getAlarms().map { it.title })
        push.deleteByChatId("chat1")
        assertEquals(listOf("News"), push.getNonAlarms().map { it.title })
        assertEquals(emptyList<PushNotification>(), push.getAlarms())
    }


    @Test
    fun alarmRecipients() = onDb {
        val dao = db.recipientsDao()
        // Two companies with createdOn 1 and 2 list as Bakery, then Florist; deleting c1 leaves a
        // count of 1.
        dao.replaceCompanies(listOf(AlarmRecipientCompany("c1", "Bakery", AppUsers(2), createdOn = 1), AlarmRecipientCompany("c2", "Florist", AppUsers(1), createdOn = 2)))
        assertEquals(listOf("Bakery", "Florist"), dao.observeCompanies().now()?.map { it.name })
        dao.deleteCompany("c1")
        assertEquals(1, dao.countCompanies().first())
    }


    @Test
    fun surveySubmissions() = onDb {
        val dao = db.surveyDao()
        val submission = SurveySubmission("s1", Date(1000), "m1", FullCompany().apply { id = "c1" }, account)
        dao.saveSubmissions(listOf(submission))
        // Saving the same submission twice still lists s1 once, and a message with no submissions
        // gives an empty list, not null.
        dao.saveSubmissions(listOf(submission))
        assertEquals(listOf("s1"), dao.getSubmissionsForMessage("m1").now()?.map { it.id })
        assertEquals(emptyList<SurveySubmission>(), dao.getSubmissionsForMessage("m2").now())
    }

    @Test
    fun chats() = onDb {
        val dao = db.chatDao()
        val shop = FullCompany().apply { id = "c1" }
        // chat1 starts with isClosed false.
        dao.insertChats(ChatChannel("chat1", Date(1), Date(2), "Alarm", ChatChannel.ChannelType.ALARM, listOf(account), company = shop, account = account, isClosed = false, isTest = false))
        dao.insertMessage(ChatMessage("cm1", Date(3), ChatMessage.TypeEnum.TEXT, "On my way", "chat1", shop, account))
        assertEquals(listOf("On my way"), dao.observeChatMessages("chat1").now()?.map { it.message })

        // clearChat keeps the chat row but sets isClosed to true; only deleteAllChats removes the
        // row itself.
        dao.clearChat("chat1")
        assertEquals(true, dao.getChat("chat1")?.isClosed)
        dao.deleteAllChats()
        assertNull(dao.getChat("chat1"))
    }

    @Test
    fun servicesAndReplies() = onDb {
        val services = db.servicesDao()
        val category = ServiceCategory("cat1", "Shops", 1, "mall", isOther = false)
        // Services are replaced and deleted by the community key mall; after deletion that
        // community's list is empty, not null.
        services.replaceServices("mall", listOf(Service("s1", "Footfall", category, null, "icon", "footfall", "mall", 1, true, null, null, null, null, null)))
        assertEquals(listOf("Footfall"), services.observeServices("mall").now()?.map { it.name })
        services.deleteServicesForCommunity("mall")
        assertEquals(emptyList<Service>(), services.observeServices("mall").now())

        val replies = db.replyDao()
        // ownerId m1 ties the reply to message m1, and deleteReplyChild needs both that owner and
        // the reply id.
        replies.insert(Reply("r1", Date(1), "Thanks", FullCompany().apply { id = "c1" }, account, ownerId = "m1"))
        // observeReply is a Flow read with first(); it gives null once the reply is gone.
        assertEquals("Thanks", replies.observeReply("r1").first()?.content)
        replies.deleteReplyChild("m1", "r1")
        assertNull(replies.observeReply("r1").first())
    }

    @Test
    fun serviceReports() = onDb {
        val footfall = db.footfallReportDao()
        footfall.insertFootfallReports(listOf(FootfallReport("f1", "March", "Visitors", Date(1), "mall", "s1")))
        assertEquals("March", footfall.getFootfallReport("f1")?.title)
        // Footfall reports are deleted by the s1 passed as their last argument, not by the report
        // id f1.
        footfall.deleteFootfallReports("s1")
        assertNull(footfall.getFootfallReport("f1"))

        val signups = db.signupRequestDao()
        val shop = FullCompany().apply { id = "c1" }
        // The first SignupRequestStatus value serves as status, and shop fills both company
        // arguments.
        signups.insert(SignupRequest("r1", Date(1), SignupRequestStatus.values().first(), shop, shop, account))
        assertEquals("r1", signups.getSignupRequest("r1")?.id)
        assertEquals(listOf("r1"), signups.observeSignupRequests().now()?.map { it.id })
    }

    @Test
    fun channels() = onDb {
        val dao = db.channelDao()
        // Channels differ only in their id, which is also passed as the second argument.
        fun channel(id: String) = Channel(id, id, "mall", null, null, true, true, true, 0, 0, null, null, null, null, isSystem = false, draftCount = 0, scheduledCount = 0)
        // The last argument marks events as selected, so it is current until switchSelectedChannel
        // moves the selection to news.
        dao.replaceChannels("mall", listOf(channel("news"), channel("events")), "events")
        assertEquals("events", dao.observeCurrentChannel().now()?.id)
        dao.switchSelectedChannel("mall", "news")
        assertEquals("news", dao.observeCurrentChannel().now()?.id)
        // Deleting by community removes news as well, so getChannel for mall and news returns
        // null.
        dao.deleteChannelsByCommunity("mall")
        assertNull(dao.getChannel("mall", "news"))
    }



    @Test
    fun issuesAndEvents() = onDb {
        val reports = db.issueReportingDao()
        val category = IssueCategory("cat1", true, IssueCategory.Visibility.PUBLIC, "Lighting", null, null, isInactivityReminderEnabled = false, inactivityReminderInterval = 0)
        // Issues differ only in id, set after construction, and rating.
        fun issue(id: String, rating: Int?) = IssueV2(7, "ABC", "Hall", null, IssueLocationType.values().first(), null, category, null, null, customFieldEntries = null, lastActivity = Date(1), rating = rating, ratingState = null).apply { this.id = id }
        // replaceIssues with true stores i1 as the user's own issue; upsertIssue then raises its
        // rating to 5.
        reports.replaceIssues(listOf(issue("i1", null)), true)
        reports.upsertIssue(issue("i1", 5))
        assertEquals(5, reports.observeIssue("i1").now()?.rating)
        // A later replaceIssues with false and only i2 leaves i1 in place with isMyIssue still
        // true.
        reports.replaceIssues(listOf(issue("i2", null)), false)
        assertEquals(true, reports.observeIssue("i1").now()?.isMyIssue)
        reports.replaceCategories(listOf(category))
        assertEquals(listOf("Lighting"), reports.observeAllCategories().now()?.map { it.name })

        val issues = db.issuesDao()
        // clear() leaves observeAll emitting an empty list rather than null.
        issues.insert(Issue().apply { id = "i3"; title = "Broken lamp"; score = 1 })
        assertEquals(listOf("Broken lamp"), issues.observeAll().now()?.map { it.title })
        issues.clear()
        assertEquals(emptyList<Issue>(), issues.observeAll().now())

        val events = db.eventsDao()
        events.insert(Event().apply { id = "e1"; title = "Market" })
        assertEquals(listOf("Market"), events.observeEvents().now()?.map { it.title })
    }

    /** Bookings page in the order of the column asked for: the newest created first, whatever order they were stored in. */
    @Test
    fun bookingsSortedByCreation() = onDb {
        val room = Bookable("b1", "Room", "", File(), null, null, null, null, emptyList(), emptyList(), null, false, false, false, null, null,
            BookableCategory("k1", "Rooms", "ic-room"), BookingScheme(1, null, "hour"), "s1")
        // The only field that differs is the creation Date: older at 1000 ms, newer at 2000 ms.
        // older is inserted first.
        fun booking(id: String, created: Long) = Booking(id, Booking.ApprovalState.APPROVED, room, 1, "B", "B-1", null, Date(created), Date(1), Date(2), Date(2),
            "", "1h", null, account, FullCompany().apply { this.id = "c1" }, null, null, "s1", "mall")
        val dao = db.bookingDao()
        dao.insertBookings(listOf(booking("older", 1000), booking("newer", 2000)))
        // Loads the PagingSource directly as a refresh from a null key, with a load size of 20.
        // Both rows fit in one page, newer (2000) before older (1000).
        val page = dao.pagedBookingsSorted("s1", "createdAt").load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertEquals(listOf("newer", "older"), (page as PagingSource.LoadResult.Page).data.map { it.id })
    }

    @Test
    fun requestForms() = onDb {
        val dao = db.requestFormsDao()
        val form = RequestForm("f1", "s1", "mall", "Parking permit", null, null, "icon", com.ixretec.ixretec.api.model.File(), null, isApprovalRequired = true)
        // Forms are replaced per service s1, the same key observeForms reads by.
        dao.replaceForms(listOf(form), "s1")
        assertEquals(listOf("Parking permit"), dao.observeForms("s1").now()?.map { it.name })

        val shop = FullCompany().apply { id = "c1" }
        fun submission(id: String, mine: Boolean, status: WorkflowStatus) = RequestSubmission(id, "mall", "s1", form, 1, "P", "P-1", status = status, createdAt = Date(1), account = account, company = shop, filledInByAccount = null, filledInByCompany = null, isAssigned = false, isMySubmission = mine)
        // r1 is the user's own submission and r2 is not; both start PENDING.
        dao.insertSubmissions(listOf(submission("r1", true, WorkflowStatus.PENDING), submission("r2", false, WorkflowStatus.PENDING)))
        // upsertSubmission overwrites r1, so its status reads APPROVED.
        dao.upsertSubmission(submission("r1", true, WorkflowStatus.APPROVED))
        assertEquals(WorkflowStatus.APPROVED, dao.getSubmission("r1")?.status)
        // clearSubmissions(s1, true) removes r1, the user's submission, while r2 stays.
        dao.clearSubmissions("s1", true)
        assertNull(dao.getSubmission("r1"))
        assertEquals("r2", dao.getSubmission("r2")?.id)
    }

}
