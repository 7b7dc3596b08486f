package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppExecutors
import com.ixretec.ixretec.mvp.Resource
import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkBoundResourceTest {
    private val direct = Executor { it.run() }
    private val calls = ArrayDeque<Runnable>()
    private val executors = AppExecutors(direct, { calls.add(it) }, direct)

    /**
     * The cache is a LiveData the resource reads and the save writes, as a DAO's would be; the
     * resource holds it as a constructor property, as the app's resources hold their repository.
     */
    private class CachedResource(
        private val cache: MutableLiveData<String>,
        private val fetch: Boolean,
        private val call: () -> Response<String>,
        executors: AppExecutors,
    ) : NetworkBoundResource<String, String>(executors) {
        override fun saveCallResult(item: String) {
            cache.value = item
        }

        override fun shouldFetch(data: String?) = fetch

        override fun loadFromDb(): LiveData<String> = cache

        override fun createCall(): Call<String> = FakeCall(call)
    }

    private fun resource(cache: MutableLiveData<String>, fetch: Boolean, call: () -> Response<String>) =
        CachedResource(cache, fetch, call, executors)

    /** What the resource serves before its call returns, then after. */
    private fun values(resource: NetworkBoundResource<String, String>): List<Pair<Resource.Status, String?>> {
        val seen = mutableListOf<Pair<Resource.Status, String?>>()
        resource.asLiveData().observeForever { seen.add(it.status to it.data) }
        while (calls.isNotEmpty()) calls.removeFirst().run()
        return seen
    }

    @Test
    fun servesTheCacheThenTheFetchedResult() {
        val cache = MutableLiveData("cached")
        assertEquals(
            listOf(Resource.Status.LOADING to "cached", Resource.Status.SUCCESS to "fetched"),
            values(resource(cache, fetch = true) { Response.success("fetched") })
        )

        // Without a fetch the cache is served as it is.
        assertEquals(listOf(Resource.Status.SUCCESS to "fetched"), values(resource(cache, fetch = false) { error("no call") }))
    }

    @Test
    fun keepsTheCacheWhenTheFetchFails() {
        val cache = MutableLiveData("cached")
        assertEquals(
            listOf(Resource.Status.LOADING to "cached", Resource.Status.ERROR to "cached"),
            values(resource(cache, fetch = true) { throw IOException("offline") })
        )
        assertEquals("cached", cache.value)
    }

    private class FakeCall(private val response: () -> Response<String>) : Call<String> {
        override fun execute(): Response<String> = response()
        override fun enqueue(callback: Callback<String>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() = Unit
        override fun isCanceled() = false
        override fun clone(): Call<String> = this
        override fun request(): Request = Request.Builder().url("http://localhost/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }
}
