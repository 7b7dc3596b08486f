/*
 * Tests TurnoverRepository and the turnover view models directly, with an activity signed in as
 * account 1001 so that the view models come from the app's graph. The repository is read out of
 * TurnoverReportViewModel's private field by reflection, so calls go through the same instance the
 * screens use. Each repository call's result is passed to settled, and the final Resource's status
 * or data is asserted. The activity and repository are lazy, so a test can edit backend data
 * before either exists.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.stopLaunched
import androidx.core.os.bundleOf
import backend.Backend
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MoneyAnswerValue
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.viewModel
import common.RevisionsViewModel
import java.util.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.TurnoverRepository
import turnover.TurnoverReportViewModel

/**
 * Turnover of Bakery Bloem (2001) in Riverside (3001) for Alex (1001), through the view models and their
 * TurnoverRepository as the app's Hilt graph builds them (TurnoverScreensTest reports through the screens).
 */
@RunWith(RobolectricTestRunner::class)
class TurnoverTest {
    /**
     * Started per test instance on the fixed port, and stopped after the launched activity.
     */
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val activity by lazy { launchSignedIn(backend, "1001") }
    private val repository by lazy {
        // Reads the private field by its name through reflection; if the field is renamed, this
        // lookup throws.
        TurnoverReportViewModel::class.java.getDeclaredField("turnoverRepository").apply { isAccessible = true }
            .get(activity.viewModel<TurnoverReportViewModel>()) as TurnoverRepository
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /**
     * Builds a submission with one money answer for question 9111 in euros; for "980.50" the shown
     * value becomes "€ 980.50".
     */
    private fun amount(value: String) = TurnoverReportSubmission(SurveySubmissionRequest(listOf(
        MoneyAnswer(questionType = SurveyQuestionType.TURNOVERFIELD, questionId = "9111",
            answer = MoneyAnswerValue(value, Currency.getInstance("EUR"), "€ $value", value))
    )))

    @Test
    fun aReadOnlyAccountMayNotReportTurnover() {
        // Done before the lazy repository launches the activity, so the account is read-only from
        // the start.
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }.addProperty("rights", "spectator")
        // single() also asserts that exactly one report is open.
        val open = settled(repository.getOpenReports("3001", "2001", true)).data!!.single()
        assertFalse(open.permissions.contains("turnover.report.create"))
        // Submitting must fail, and afterwards the period is still open, so nothing was stored.
        assertEquals(Resource.Status.ERROR, settled(repository.submitReport(open.scheme, open.period, amount("980.50"))).status)
        assertEquals(1, settled(repository.getOpenReports("3001", "2001", true)).data!!.size)
    }

    @Test
    fun aSubmittedReportOpensWithItsRevisions() {
        val open = settled(repository.getOpenReports("3001", "2001", true)).data!!.single()
        // The id comes from the first submission; the second one, for the same period, changes the
        // amount.
        val id = settled(repository.submitReport(open.scheme, open.period, amount("980.50"))).data!!.id!!
        settled(repository.submitReport(open.scheme, open.period, amount("1020.00")))

        val viewModel = activity.viewModel<TurnoverReportViewModel>()
        viewModel.load(id)
        // The loaded report carries the latest amount.
        assertEquals("1020.00", settled(viewModel.report).data!!.turnoverFieldAnswers!!.single().answer!!.amount)
        // The view model gets the report id through its arguments bundle; the test waits until the
        // revisions are non-empty.
        val revisions = settled(activity.viewModel<RevisionsViewModel>(bundleOf("reportId" to id)).revisions) { !it.isNullOrEmpty() }!!
        // After both submissions, the test expects exactly one revision, by account 1001.
        assertEquals("1001", revisions.single().account.id)
    }
}
