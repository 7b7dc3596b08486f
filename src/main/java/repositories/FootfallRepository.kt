/*
 * Serves footfall data for a service in two ways: a chart fetched straight from the API and handed
 * back as LiveData of a Resource, and a paged list of reports that is read from the local database
 * while a remote mediator fills that database from the API. A single report lookup by id reads
 * only the database, so it sees only reports already cached there.
 */
package repositories

import androidx.lifecycle.LiveData

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData

import com.ixretec.ixretec.api.model.FootfallChart
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.FootfallServicePath
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.FootfallApi
import com.ixretec.ixretec.db.IxretecDatabase
import network.NetworkResource
import com.ixretec.ixretec.mvp.Resource

import retrofit2.Call
import javax.inject.Inject

class FootfallRepository @Inject constructor(
    private val footfallApi : FootfallApi,
    private val database: IxretecDatabase) {

    fun loadFootfallChart(communityId : String, service: Service, startDate : String?, endDate : String?,  granularity : String?): LiveData<Resource<FootfallChart>> {
        return object: NetworkResource<FootfallChart>() {

            override fun createCall(): Call<FootfallChart> {
                // The path segment is derived from the service's type each time the call is built,
                // so a chart request goes to the endpoint matching that type.
                val servicePath = FootfallServicePath.fromServiceType(service.serviceType)
                return footfallApi.getFootfallChart(communityId, servicePath, startDate, endDate, granularity)
            }

        }.asLiveData()
    }

    suspend fun fetchReport(reportId : String) : FootfallReport?{
        return this.database.footfallReportDao().getFootfallReport(reportId)
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun observeReports(service: Service) : LiveData<PagingData<FootfallReport>>{
        // Pages of 12 reports are read from the DAO for this service id, with no placeholders for
        // rows not yet loaded.
        return    Pager(
            config = PagingConfig(12, enablePlaceholders = false),
            remoteMediator = FootfallRemoteMediator( this.footfallApi, service, this.database),
            pagingSourceFactory = {  this.database.footfallReportDao().pagedFootfallReports(service.id) }
        ).liveData
    }
}
