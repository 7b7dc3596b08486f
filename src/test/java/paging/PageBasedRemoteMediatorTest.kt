package paging

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.db.IxretecDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The page keys the mediators rest on: refresh clears and starts at 1, the Link header ends paging. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class PageBasedRemoteMediatorTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), IxretecDatabase::class.java)
        .allowMainThreadQueries().build()
    private val saved = mutableListOf<String>()
    private val requested = mutableListOf<Int>()
    private var link: String? = "<https://host/api/items?page=2>; rel=\"next\""

    private val mediator = object : PageBasedRemoteMediator<String, List<String>>(db, "items") {
        override suspend fun fetchPage(page: Int, pageSize: Int): Response<List<String>> {
            requested += page
            return Response.success(listOf("item$page"), Headers.headersOf(*listOfNotNull(link?.let { "Link" }, link).toTypedArray()))
        }
        override suspend fun saveItems(items: List<String>) { saved += items }
        override fun extractItems(items: List<String>) = items
        override suspend fun clearCachedPages() = saved.clear()
    }
    private val state = PagingState<Int, String>(listOf(), null, PagingConfig(pageSize = 20, initialLoadSize = 40), 0)

    @After
    fun close() = db.close()

    @Test
    fun pagesFollowTheStoredKeyUntilTheLinkHeaderEnds() = runBlocking {
        mediator.load(LoadType.REFRESH, state)
        assertEquals(3, db.remoteKeysDao().getRemoteKey("items")?.nextKey)

        link = null
        val last = mediator.load(LoadType.APPEND, state)
        assertTrue((last as MediatorResult.Success).endOfPaginationReached)
        assertTrue((mediator.load(LoadType.APPEND, state) as MediatorResult.Success).endOfPaginationReached)
        assertEquals(listOf(1, 3), requested)

        mediator.load(LoadType.REFRESH, state)
        assertEquals(listOf("item1"), saved)
    }
}
