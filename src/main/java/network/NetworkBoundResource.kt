package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.di.AppExecutors
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import retrofit2.Response

/**
 * Serves what the database holds, fetches from the network when [shouldFetch] says so, saves the
 * result and serves the database again. A failed fetch leaves the cache as it was and serves it
 * with the error. Built on the main thread.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()
    private var started = false

    // Starts on the first asLiveData(), once the subclass's own constructor properties are set.
    private fun start() {
        result.value = Resource.loadingResource(null)
        @Suppress("UNCHECKED_CAST")
        val dbSource = loadFromDb() as LiveData<ResultType>
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData -> setValue(Resource.successResource(newData)) }
            }
        }
    }

    private fun setValue(newValue: Resource<ResultType>) {
        // The cached entities compare by id alone, so a changed row (a like, a new count) equals
        // the old one: only the very same data in the same state is skipped.
        val current = result.value
        if (current == null || current.status != newValue.status || current.data !== newValue.data) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        // The cached data is shown while the call runs.
        result.addSource(dbSource) { newData -> setValue(Resource.loadingResource(newData)) }
        appExecutors.ioExecutor().execute {
            val call = createCall()
            val response = try {
                @Suppress("UNCHECKED_CAST")
                ApiResponse(call.request(), call.execute() as Response<RequestType>)
            } catch (e: Throwable) {
                null
            }
            appExecutors.mainThread().execute {
                result.removeSource(dbSource)
                if (response != null && response.error == null) {
                    appExecutors.diskIO().execute {
                        @Suppress("UNCHECKED_CAST")
                        saveCallResult(response.body as RequestType)
                        appExecutors.mainThread().execute {
                            @Suppress("UNCHECKED_CAST")
                            result.addSource(loadFromDb() as LiveData<ResultType>) { newData -> setValue(Resource.successResource(newData)) }
                        }
                    }
                } else {
                    val error = response?.error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null)
                    result.addSource(dbSource) { newData -> setValue(Resource.errorResource(error, newData)) }
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> {
        if (!started) {
            started = true
            start()
        }
        return result
    }

    abstract fun saveCallResult(item: RequestType)

    abstract fun shouldFetch(data: ResultType?): Boolean

    abstract fun loadFromDb(): LiveData<out ResultType?>

    abstract fun createCall(): Call<out RequestType?>
}
