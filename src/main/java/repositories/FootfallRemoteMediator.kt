/*
 * Adapts the footfall report endpoint to the page-based remote mediator base class, keyed by
 * "footfall_" plus the service id. Pages of transfer objects come from the API and are mapped to
 * stored reports tagged with the service and community ids. They are then written through the
 * database's footfall DAO, and clearing removes only this service's reports.
 */
package repositories

import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.FootfallReportDTO
import com.ixretec.ixretec.api.model.FootfallServicePath
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.FootfallApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

class FootfallRemoteMediator(
    private val footfallApi: FootfallApi,
    private val service: Service,
    db: IxretecDatabase,
) : PageBasedRemoteMediator<FootfallReport, List<FootfallReportDTO>>(db, "footfall_${service.id}") {
    override suspend fun clearCachedPages() {
        database.footfallReportDao().deleteFootfallReports(service.id)
    }

    /**
     * The pageSize argument is unused here; the request sends only the community id, a path
     * derived from the service type, and the page number.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<FootfallReportDTO>> {
        return footfallApi.getFootfallReports(service.communityId, serviceType = FootfallServicePath.fromServiceType(service.serviceType), page)
    }

    override suspend fun saveItems(items: List<FootfallReport>) {
        database.footfallReportDao().insertFootfallReports(items)
    }

    override fun extractItems(items: List<FootfallReportDTO>): List<FootfallReport> {
        return items.mapTo(ArrayList(items.size)) {
            FootfallReport(
                id = it.id,
                title = it.title,
                description = it.description,
                createdAt = it.createdAt,
                communityId = service.communityId,
                serviceId = service.id
            )
        }
    }
}
