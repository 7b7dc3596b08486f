/*
 * Wraps a single Retrofit call in LiveData. The resource starts as LOADING, and the first
 * asLiveData() enqueues the call, whose callback posts SUCCESS or ERROR.
 */
package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs one call that is not cached: LOADING, then SUCCESS with the body (after [onSuccess]) or
 * ERROR.
 */
abstract class NetworkResource<T> {

    private val result = MutableLiveData<Resource<T>>()

    private var started = false

    init {
        // The value is set directly, so the object must be built on the main thread; observers see
        // LOADING before any result.
        result.value = Resource.loadingResource(null)
    }

    private fun start() {
        createCall().enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val apiResponse = ApiResponse(call.request(), response)
                if (apiResponse.error == null) {
                    // The body of a successful response, which may be null, reaches onSuccess
                    // first, on the callback's thread.
                    onSuccess(apiResponse.body)
                    @Suppress("UNCHECKED_CAST")
                    result.postValue(Resource.successResource(apiResponse.body as T))
                } else {
                    result.postValue(Resource.errorResource(apiResponse.error, null))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A transport failure carries no data, only NETWORK_ERROR.
                result.postValue(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
            }
        })
    }

    /** Called with the body of a successful response, before SUCCESS is posted. */
    open fun onSuccess(response: T?) {
    }

    fun asLiveData(): LiveData<Resource<T>> {
        // Later calls return the same LiveData without making a second request.
        if (!started) {
            started = true
            start()
        }
        return result
    }

    abstract fun createCall(): Call<T>
}
