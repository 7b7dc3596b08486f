package network

import com.ixretec.ixretec.stopLaunched
import account.viewmodel.AccountViewModel
import androidx.lifecycle.LiveData
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.ServicesRepository

/**
 * The cached resources, on Riverside's (3001) services as ServicesRepository serves them for Alex (1001),
 * built by the app's Hilt graph against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkBoundResourceTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /** What the resource serves (status and service count) until it is no longer loading. */
    private fun values(live: LiveData<Resource<List<Service>>>): List<Pair<Resource.Status, Int?>> {
        val seen = mutableListOf<Pair<Resource.Status, Int?>>()
        live.observeForever { seen.add(it.status to it.data?.size) }
        waitFor("the resource's answer") { seen.lastOrNull()?.first.let { it != null && it != Resource.Status.LOADING } }
        return seen
    }

    @Test
    fun servesTheCacheFetchesWhenAskedAndKeepsTheCacheWhenTheFetchFails() {
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        val repository = AccountViewModel::class.java.getDeclaredField("serviceRepository")
            .apply { isAccessible = true }.get(activity.viewModel) as ServicesRepository
        val (status, count) = values(repository.loadServices("3001", false)).last()
        assertEquals(Resource.Status.SUCCESS, status)

        // Without a reload the cache is served as it is.
        val services = backend.data().getAsJsonArray("services")
        services.remove(services.indexOfFirst { it.asJsonObject["id"].asString == "5001" })
        assertEquals(Resource.Status.SUCCESS to count, values(repository.loadServices("3001", false)).last())

        // A reload serves the cache while it fetches, then the fetched list.
        val reloaded = values(repository.loadServices("3001", true))
        assertTrue(Resource.Status.LOADING to count in reloaded)
        assertEquals(Resource.Status.SUCCESS to count!! - 1, reloaded.last())

        backend.stop()
        assertEquals(Resource.Status.ERROR to count - 1, values(repository.loadServices("3001", true)).last())
    }
}
