/*
 * Serves turnover reports by pairing TurnoverApi calls with the TurnoverReportDao cache.
 * Single-report and list reads return NetworkBoundResource objects, each of which supplies a DAO
 * load, a rule for when to fetch, the API call, and a save of the response back into the DAO.
 * submitReport uses NetworkResource instead and stores the returned report after the call
 * succeeds. listReports builds a paged list that reads from the DAO, with TurnoverDataSource as
 * the boundary callback that loads more pages and as the target of refreshes. Every write copies
 * the nested company id into companyId before handing reports to the DAO.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import app.di.AppExecutors
import app.messages.TurnoverReportDao
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.TurnoverListViewmodel.TurnoverQuery
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import listing.Listing
import paging.TurnoverDataSource
import network.NetworkBoundResource
import network.NetworkResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so one instance and its DAO and API are shared by all injectors.
 */
@Singleton
class TurnoverRepository @Inject constructor(private val appExecutors: AppExecutors,
                         private val turnoverApi: TurnoverApi,
                         private val turnoverDao: TurnoverReportDao) {

    companion object

    /**
     * Save callback passed to TurnoverDataSource for the pages it loads; a null body stores
     * nothing, and the query argument is not read.
     */
    private fun insertResultIntoDb(query: TurnoverQuery, body: List<TurnoverReport>?) {
        if (body != null) {
            // Flattens each report's nested company id into its own companyId field before the
            // rows are written.
            body.forEach { it.companyId = it.company.id }
            turnoverDao.insertNewReports(body)
        }
    }


    /**
     * Restarts paging from page 1. The returned state goes to success only after the first page
     * has replaced the stored reports.
     */
    private fun requestPage(boundaryCallback: TurnoverDataSource): LiveData<NetworkState> {
        val networkState = MutableLiveData<NetworkState>()
        // The reset must happen before createInitialCall so that the call asks for the first page.
        boundaryCallback.page = 1
        boundaryCallback.createInitialCall().enqueue(
            object : Callback<List<TurnoverReport>> {
                override fun onFailure(call: Call<List<TurnoverReport>>, t: Throwable) {
                    // retrofit calls this on main thread so safe to call set value
                    networkState.value = NetworkState.fromThrowable(t)
                }

                override fun onResponse(
                    call: Call<List<TurnoverReport>>,
                    response: Response<List<TurnoverReport>>) {
                    // An error status stores nothing and leaves the page where it is.
                    if (!response.isSuccessful) {
                        networkState.value = NetworkState.fromThrowable(HttpException(response))
                        return
                    }
                    // After a successful first page the counter moves from 1 to 2, so the next
                    // boundary load asks for page 2.
                    boundaryCallback.page++
                    appExecutors.diskIO().execute {
                        response.body()?.let { reports ->
                            reports.forEach { it.companyId = it.company.id }
                            // Unlike insertResultIntoDb, this replaces the stored reports instead
                            // of adding to them.
                            turnoverDao.replaceReports(reports)
                        }
                        // Success is posted even when the body is null and nothing was written.
                        networkState.postValue(NetworkState.success())
                    }

                }
            }
        )
        return networkState
    }

    fun getReport(reportId: String, forceRefresh: Boolean): LiveData<Resource<TurnoverReport>>{
        return object : NetworkBoundResource<TurnoverReport, TurnoverReport>(appExecutors) {
            override fun saveCallResult(item: TurnoverReport) {
                item.companyId = item.company.id
                turnoverDao.upsertReport(item)
            }

            override fun shouldFetch(data: TurnoverReport?): Boolean {
                // A cached report with no question answers still triggers a fetch; reports saved
                // by getOpenReports are built without answers, so opening one of them loads the
                // full report.
                return data == null || data.turnoverQuestionAnswers.isNullOrEmpty() || forceRefresh
            }

            override fun createCall(): Call<TurnoverReport> {
                // The second argument names the related data to include, here the answers and
                // permissions.
                return turnoverApi.getTurnoverReport(reportId, "turnover_question_answers,permissions")
            }

            override fun loadFromDb(): LiveData<TurnoverReport> {
                return turnoverDao.getTurnoverReportById(reportId)
            }

        }.asLiveData()
    }

    /**
     * Reads only the local cache, matching by scheme id and period key, with no network call.
     */
    fun getOpenReport(openReportId: TurnoverIdentifier): LiveData<OpenTurnoverReport?> {
        return turnoverDao.getOpenTurnoverByPeriod(openReportId.schemeId, openReportId.periodKey)
    }

    fun getOpenReports(communityId: String, companyId: String, forceRefresh : Boolean): LiveData<Resource<List<OpenTurnoverReport>?>> {
        return object : NetworkBoundResource<List<OpenTurnoverReport>?, List<OpenTurnoverReport>>(appExecutors) {
            override fun saveCallResult(items: List<OpenTurnoverReport>) {
                // Each open report is converted into a TurnoverReport that copies only scheme,
                // period, status, deadline, company and permissions.
                val translated = items.map {
                    val report = TurnoverReport(
                        scheme = it.scheme,
                        period = it.period,
                        status = it.status,
                        deadline = it.deadline,
                        company = it.company,
                        permissions = it.permissions)
                    report.companyId = report.company.id
                    report
                }
                turnoverDao.replaceReportsAfterClear(translated)
            }

            /**
             * An empty cached list counts as missing, so an empty server answer leads to another
             * fetch on the next call.
             */
            override fun shouldFetch(data: List<OpenTurnoverReport>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<OpenTurnoverReport>> {
                return turnoverApi.getOpenTurnoverReportsOfCompany(communityId, companyId, "permissions")
            }

            override fun loadFromDb(): LiveData<List<OpenTurnoverReport>> {
                return turnoverDao.getOpenTurnovers(communityId, companyId)
            }

        }.asLiveData()
    }

    fun listReports(query: TurnoverQuery): Listing<TurnoverReport> {
        val backgroundThreadExecutor = appExecutors.diskIO()
        // The same object acts as boundary callback, network-state holder and retry helper, and it
        // fetches 20 reports per page.
        val dataSource = TurnoverDataSource(
            query,
            turnoverApi,
            ::insertResultIntoDb,
            backgroundThreadExecutor,
            20
        )

        val factory = turnoverDao.getTurnoverReportFactory(query.community, query.activeCompany)
        // Each value set here makes switchMap call requestPage again, which swaps refreshState
        // over to a fresh LiveData for that refresh.
        val refreshTrigger = MutableLiveData<Unit?>()
        val refreshState = refreshTrigger.switchMap {
            requestPage(dataSource)
        }

        // Pages of 20 are read from the DAO factory; when the local rows run out, the boundary
        // callback fetches more from the network.
        val pagedList = LivePagedListBuilder(factory, 20)
            .setBoundaryCallback(dataSource)
            .build()

        return Listing(
            pagedList = pagedList,
            networkState = dataSource.networkState,
            retry = {
                dataSource.requestHelper.retryAllFailed()
            },
            refresh = {
                refreshTrigger.value = null
            },
            refreshState = refreshState
        )
    }

    fun getReports(communityId: String, companyId: String, forceRefresh: Boolean): LiveData<Resource<List<TurnoverReport>>> {
        return object : NetworkBoundResource<List<TurnoverReport>, List<TurnoverReport>>(appExecutors) {
            override fun saveCallResult(items: List<TurnoverReport>) {
                items.forEach {
                    it.companyId = it.company.id
                }
                turnoverDao.replaceReports(items)
            }

            /**
             * The fetch rule is the same as in getOpenReports: no data, an empty list or
             * forceRefresh.
             */
            override fun shouldFetch(data: List<TurnoverReport>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<TurnoverReport>> {
                // The network request asks for up to 20 reports, including their answers and
                // permissions.
                return turnoverApi.getTurnoverReportsOfCompany(communityId, companyId,
                    "turnover_question_answers,permissions", count = 20)
            }

            override fun loadFromDb(): LiveData<List<TurnoverReport>> {
                return turnoverDao.getTurnoverReports(communityId, companyId, 5)
            }
        }.asLiveData()
    }

    fun submitReport(scheme: TurnoverScheme,
                     period: TurnoverPeriod,
                     submission: TurnoverReportSubmission): LiveData<Resource<TurnoverReport>> {
        return object : NetworkResource<TurnoverReport>() {

            override fun createCall(): Call<TurnoverReport> {
                return turnoverApi.saveReport(schemeId = scheme.id,
                    periodId = period.id,
                    submission = submission,
                    "turnover_question_answers,permissions")
            }

            override fun onSuccess(response: TurnoverReport?) {
                // The superclass is called first, before the report is cached on the disk
                // executor.
                super.onSuccess(response)
                appExecutors.diskIO().execute {
                    // A null response stores nothing, and the returned LiveData reports the call
                    // result rather than the cached row.
                    response?.let {
                        it.companyId = it.company.id
                        turnoverDao.upsertReport(it)
                    }
                }
            }

        }.asLiveData()
    }
}
