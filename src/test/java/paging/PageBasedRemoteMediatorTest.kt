package paging

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import app.di2.FootfallModule
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.offMain
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.FootfallRemoteMediator

/**
 * The page keys the mediators rest on, on the footfall reports' one with the app's Retrofit and database
 * (AppModule's providers) on the api_url port: refresh clears and starts at 1, the Link header ends paging.
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class PageBasedRemoteMediatorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fixed port that the Retrofit base URL must point at; if the port is taken, start fails
     * before any test runs.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 8089) }
    private val db = AppModule.provideDatabase(app)
    /**
     * Service id 5007 is what makes the remote key "footfall_5007".
     */
    private val service = Service("5007", "Footfall", ServiceCategory("5102", "Shops", 1, "3001", isOther = false), null, "icon", "footfall", "3001", 1, true, null, null, null, null, null)
    private val mediator = FootfallRemoteMediator(
        FootfallModule.createFootfallApi(AppModule.provideRetrofit(app, AppModule.provideGson(), OkHttpClient())), service, db,
    )
    /**
     * No loaded pages and no anchor, with a page size of 20 and an initial load of 40.
     */
    private val state = PagingState<Int, FootfallReport>(listOf(), null, PagingConfig(pageSize = 20, initialLoadSize = 40), 0)

    @After
    fun close() {
        // The database is closed and the server shut down after each test, so the next test builds
        // fresh ones.
        db.close()
        server.shutdown()
    }

    /**
     * One report as a JSON array; when next is given, a Link header with rel="next" points at that
     * page.
     */
    private fun page(id: String, next: Int?) = MockResponse()
        .setBody("""[{"id":"$id","title":"Week $id","description":"","created_at":"2026-12-07T08:00:00+00:00"}]""")
        .apply { if (next != null) addHeader("Link", "<${server.url("/api/v2/companies/3001/footfall/reports?page=$next")}>; rel=\"next\"") }

    @Test
    fun pagesFollowTheStoredKeyUntilTheLinkHeaderEnds() = offMain { runBlocking {
        server.enqueue(page("8101", next = 2))
        mediator.load(LoadType.REFRESH, state)
        // After a refresh whose Link named page 2, the stored nextKey is 3, and the append below
        // requests page 3.
        assertEquals(3, db.remoteKeysDao().getRemoteKey("footfall_5007")?.nextKey)

        server.enqueue(page("8102", next = null))
        // With no Link header, the append reports the end of paging.
        assertTrue((mediator.load(LoadType.APPEND, state) as MediatorResult.Success).endOfPaginationReached)
        // A further append also reports the end, and sends no request: only two were made.
        assertTrue((mediator.load(LoadType.APPEND, state) as MediatorResult.Success).endOfPaginationReached)
        // Takes each recorded request in order: the refresh asked for page 1 and the append for
        // page 3.
        assertEquals(listOf("1", "3"), List(server.requestCount) { server.takeRequest().requestUrl!!.queryParameter("page") })

        server.enqueue(page("8103", next = null))
        // A refresh clears the stored reports, so 8101 is gone and only 8103 remains.
        mediator.load(LoadType.REFRESH, state)
        assertNull(db.footfallReportDao().getFootfallReport("8101"))
        assertEquals("Week 8103", db.footfallReportDao().getFootfallReport("8103")?.title)
    } }

    @Test
    fun aServerErrorOnRefreshKeepsTheStoredPagesAndKey() = offMain { runBlocking {
        server.enqueue(page("8101", next = 2))
        mediator.load(LoadType.REFRESH, state)
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 on refresh gives MediatorResult.Error.
        assertTrue(mediator.load(LoadType.REFRESH, state) is MediatorResult.Error)
        // The earlier report and nextKey 3 both survive the failed refresh.
        assertEquals("Week 8101", db.footfallReportDao().getFootfallReport("8101")?.title)
        assertEquals(3, db.remoteKeysDao().getRemoteKey("footfall_5007")?.nextKey)
    } }
}
