package com.ixretec.ixretec.ui.turnover

import android.app.Application
import com.ixretec.ixretec.settled
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import app.download.FileUploaderV2
import app.storage.UserPreferencesSerializer
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MoneyAnswerValue
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import common.RevisionsViewModel
import java.io.File
import java.util.Currency
import java.util.Date
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.AccountRepository
import repositories.TurnoverRepository
import retrofit2.Retrofit
import turnover.TurnoverReportViewModel

/** Turnover of Bakery Bloem (2001) in Riverside (3001), reported by Alex (1001). */
@RunWith(RobolectricTestRunner::class)
class TurnoverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val db = Room.databaseBuilder(app, IxretecDatabase::class.java, "ixretec.db")
        .fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
    private val gson = ConfiguredGsonBuilder().builder.create()
    private val retrofit = Retrofit.Builder()
        .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor {
            val token = backend.issueTokens("1001").accessToken()
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build()
    private val repository = TurnoverRepository(AppExecutors(), retrofit.create(TurnoverApi::class.java), db.turnoverDao())
    private val dataStore by lazy { DataStoreFactory.create(UserPreferencesSerializer(gson)) { File(app.filesDir, "turnover_test.json") } }
    private val accounts by lazy { AccountRepository(retrofit.create(AccountApi::class.java), db.accountDao(), db.environmentDao(), dataStore, db) }

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    private fun amount(value: String?) = TurnoverReportSubmission(SurveySubmissionRequest(listOf(
        MoneyAnswer(questionType = SurveyQuestionType.TURNOVERFIELD, questionId = "9111",
            answer = value?.let { MoneyAnswerValue(it, Currency.getInstance("EUR"), "€ $it", it) })
    )))

    @Test
    fun theOpenPeriodIsListedAndReportingItStoresTheReport() {
        val open = settled(repository.getOpenReports("3001", "2001", true)).data!!.single()
        assertEquals("2026-11", open.period.id)
        assertTrue(open.deadline.after(Date()))

        assertEquals(Resource.Status.ERROR, settled(repository.submitReport(open.scheme, open.period, amount(null))).status)
        val reporting = TurnoverReportingViewModel(FileUploaderV2(app, retrofit.create(FilesApi::class.java)), repository, accounts)
        reporting.selectReport(TurnoverIdentifier("9101", "2026-11"), true)
        settled(reporting.openReport) { it != null }
        reporting.setTurnoverAnswer(open.scheme.turnoverFields.single(), 980.5, "€ 980.50")
        val report = settled(reporting.submitReport()).data!!
        assertEquals(TurnoverReport.Status.FILLED_IN, report.status)
        assertEquals("980.5", report.turnoverFieldAnswers!!.single().answer!!.value)

        assertTrue(settled(repository.getOpenReports("3001", "2001", true)).data!!.isEmpty())
        assertEquals(listOf("2026-11", "2026-10"), settled(repository.getReports("3001", "2001", true)).data!!.map { it.period.id })
    }

    @Test
    fun aReadOnlyAccountMayNotReportTurnover() {
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }.addProperty("rights", "spectator")
        val open = settled(repository.getOpenReports("3001", "2001", true)).data!!.single()
        assertFalse(open.permissions.contains("turnover.report.create"))
        assertEquals(Resource.Status.ERROR, settled(repository.submitReport(open.scheme, open.period, amount("980.50"))).status)
        assertEquals(1, settled(repository.getOpenReports("3001", "2001", true)).data!!.size)
    }

    @Test
    fun aSubmittedReportOpensWithItsRevisions() {
        val open = settled(repository.getOpenReports("3001", "2001", true)).data!!.single()
        val id = settled(repository.submitReport(open.scheme, open.period, amount("980.50"))).data!!.id!!
        settled(repository.submitReport(open.scheme, open.period, amount("1020.00")))

        val viewModel = TurnoverReportViewModel(repository)
        viewModel.load(id)
        assertEquals("1020.00", settled(viewModel.report).data!!.turnoverFieldAnswers!!.single().answer!!.amount)
        val revisions = settled(RevisionsViewModel(SavedStateHandle(mapOf("reportId" to id)), repository).revisions) { !it.isNullOrEmpty() }!!
        assertEquals("1001", revisions.single().account.id)
    }

    @Test
    fun reAuthenticationTakesTheAccountPasswordAndLasts() {
        val viewModel = ServiceAuthenticationViewModel(app, accounts, dataStore)
        val state = viewModel.getAuthenticationState()
        assertEquals(ServiceAuthenticationViewModel.AuthenticationState.UNAUTHENTICATED, settled(state) { it != null })

        assertFalse(settled(viewModel.verifyCredentials("alex@riverside.example", "wrong")).data!!.result)
        assertTrue(settled(viewModel.verifyCredentials("alex@riverside.example", "riverside-1001")).data!!.result)
        viewModel.authenticate()
        assertEquals(ServiceAuthenticationViewModel.AuthenticationState.AUTHENTICATED,
            settled(state) { it == ServiceAuthenticationViewModel.AuthenticationState.AUTHENTICATED })
    }
}
