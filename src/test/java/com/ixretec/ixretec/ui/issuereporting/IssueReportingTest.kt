/*
 * Runs the issue API end to end through the app's own Retrofit services, database, repositories
 * and paging source, against a backend started on the default port. Tests change the backend's
 * JSON data directly and then check what the list, issue, reply, rating and workflow calls return.
 * Every repository call is read through settled as a Resource, so success and failure are checked
 * by status. The account is given to the Retrofit builder as a lambda rather than a value, so a
 * test can change it before its calls. The database and backend are closed after each test.
 */
package com.ixretec.ixretec.ui.issuereporting

import com.ixretec.ixretec.retrofitAs
import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import app.di2.AppModule
import backend.Backend
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.settled
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.IssuesPagingSource
import repositories.IssueQuery
import repositories.IssueRepository
import repositories.ReplyRepository2

/** Warnings and issues of Riverside (3001) as Alex (1001) sees them: 378370 (open, by 1004) and 378371 (resolved, by Alex). */
@RunWith(RobolectricTestRunner::class)
class IssueReportingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started in the initializer, so each test instance (JUnit makes one per test) gets its own
     * running backend, which stop() ends.
     */
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    /** The account the API calls are made as. */
    private var account = "1001"
    /** The app's own database, Retrofit and services (AppModule's providers), signed in by a bearer token of [account]. */
    private val db = AppModule.provideDatabase(app)
    private val retrofit = backend.retrofitAs(app) { account }
    private val api = AppModule.provideIssueReportingService(retrofit)
    private val executors = AppExecutors()
    private val issues = IssueRepository(api, AppModule.providesIssueReportingDao(db), db, executors)

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    /**
     * Loads one refresh page of at most 20 with no key and returns the ids in the order served.
     * The cast means an error result fails the test with a ClassCastException.
     */
    private fun list(filters: IssueFilters) = runBlocking {
        (IssuesPagingSource(api, IssueQuery("3001", filters)).load(PagingSource.LoadParams.Refresh(null, 20, false))
            as PagingSource.LoadResult.Page).data.map { it.id }
    }

    /**
     * Fails with a NullPointerException when the repository's result carries no data.
     */
    private fun issue(id: String): IssueV2 = settled(issues.getIssue(id, true)).data!!

    @Test
    fun issuesAreFilteredByStatusAndReporter() {
        // Unfiltered, the resolved 378371 comes before the open 378370.
        assertEquals(listOf("378371", "378370"), list(IssueFilters()))
        // Without a filter map the list comes unfiltered
        assertEquals(listOf("378371", "378370"), runBlocking { api.getIssues("3001", count = 20) }.body()!!.map { it.id })
        // Only the open issue passes a filter of open and in-progress.
        assertEquals(listOf("378370"), list(IssueFilters(status = setOf(IssueStatus.OPEN, IssueStatus.IN_PROGRESS))))
        // Alex reported 378371, so only it counts as his.
        assertEquals(listOf("378371"), list(IssueFilters(myIssues = true)))
        // Litter is made recent; Broken lamp (October) falls outside the filter sheet's 7-day choices. Reported by Flower Corner: Broken lamp.
        val now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString()
        // Sets both timestamps to now in UTC with whole seconds, so that only 378371 falls within
        // the seven-day window.
        backend.data().getAsJsonArray("issues").map { it.asJsonObject }.first { it["id"].asString == "378371" }.apply { addProperty("created_at", now); addProperty("last_activity", now) }
        assertEquals(listOf("378371"), list(IssueFilters(createdAt = "7d")))
        assertEquals(listOf("378371"), list(IssueFilters(lastActivity = "7d")))
        // Company 2002 is the reporter of 378370 alone.
        assertEquals(listOf("378370"), list(IssueFilters(reportedByCompany = setOf("2002"))))
    }

    @Test
    fun aReportedIssueIsStoredWithTheNextNumber() {
        val category = settled(issues.getIssueCategories("3001", null, true)).data!!.first { it.name == "Lighting" }
        val saved = settled(issues.saveIssue("3001", IssueV2Request(
            "Car park", null, IssueLocationType.OTHER, category, "<p>Flickering light</p>", null,
        )))
        assertEquals(Resource.Status.SUCCESS, saved.status)
        // The new issue is numbered after the two seeded ones.
        assertEquals("RSC-3", saved.data!!.fullIssueNumber)
        assertEquals(IssueStatus.OPEN, issue(saved.data!!.id).status)
        // Being the newest, the new issue heads the reporter's own list.
        assertEquals(saved.data!!.id, list(IssueFilters(myIssues = true)).first())
        // Its id carries the 37 the app reads as an issue's, so a reply to it goes through the issue API and is listed
        val replies = ReplyRepository2(executors, AppModule.provideMessagesService(retrofit), api, db.replyDao(),
            db.messagesDao(), AppModule.provideReplyService(retrofit), db)
        // The reply goes through the issue API because of the id's 37 prefix; the reply count
        // below confirms it reached the issue.
        assertEquals(Resource.Status.SUCCESS, settled(replies.createReply(saved.data!!.id, CreateReply("<p>Since Monday</p>"))).status)
        assertEquals(1, issue(saved.data!!.id).replyCount)
    }

    @Test
    fun anIssueIsViewedRepliedToAndRatedOnlyOnceResolved() {
        assertEquals("Lighting", issue("378370").category.name)
        val replies = ReplyRepository2(executors, AppModule.provideMessagesService(retrofit), api, db.replyDao(),
            db.messagesDao(), AppModule.provideReplyService(retrofit), db)
        assertEquals(Resource.Status.SUCCESS, settled(replies.createReply("378370", CreateReply("<p>On it</p>"))).status)
        assertEquals(1, issue("378370").replyCount)

        // Rating the open 378370 fails and rating the resolved 378371 succeeds, which shows that
        // rating depends on the issue's status.
        assertEquals(Resource.Status.ERROR, settled(issues.rateIssue(issue("378370"), 4)).status)
        assertEquals(Resource.Status.SUCCESS, settled(issues.rateIssue(issue("378371"), 4)).status)
        assertEquals(4, issue("378371").rating)
    }

    @Test
    fun assigneesAreEditedAndTheStatusFollowsTheWorkflow() {
        // Set before any call in this test, so every request below is made as 1004.
        account = "1004"
        assertEquals(Resource.Status.SUCCESS, settled(issues.editAssignees(issue("378370"), listOf(EditAssignee("1003", null)))).status)
        assertEquals(listOf("1003"), issue("378370").assignees!!.map { it.account.id })

        assertEquals(listOf("start", "resolve", "close"), issue("378370").transitions.map { it.id })
        // Start is one of the listed transitions, so it moves the open issue to in progress.
        assertEquals(Resource.Status.SUCCESS, settled(issues.updateWorkflowStatus("378370", UpdateWorkflowStatus("start", "Ladder ordered"))).status)
        assertEquals(IssueStatus.IN_PROGRESS, issue("378370").status)
        // Reopen is not among the transitions open to the in-progress issue, so the call fails.
        assertEquals(Resource.Status.ERROR, settled(issues.updateWorkflowStatus("378370", UpdateWorkflowStatus("reopen", null))).status)
    }
}
